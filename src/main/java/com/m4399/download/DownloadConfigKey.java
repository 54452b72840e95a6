/*
 * Declares the download settings read through the framework config store, each constant carrying
 * its stored key, value type and default. The defaults are: the Wi-Fi download flag on, install
 * location index 2, auto-clear of packages after install on, and silent install off.
 */
package com.m4399.download;

import com.m4399.framework.config.ConfigValueType;
import com.m4399.framework.config.ISysConfigKey;

public enum DownloadConfigKey implements ISysConfigKey {

    IS_WIFI_DOWNLOAD("pref.wifi.download", ConfigValueType.Boolean, true),

    /**
     * 安装位置
     */
    ROOT_INSTALL_LOCATION_INDEX("pref.install.location.index", ConfigValueType.Integer, 2),

    /**
     * 安装后自动清除安装包
     */
    IS_PACKAGE_AUTOCLEAR("pref.package.autoclear", ConfigValueType.Boolean, true),

    /**
     * 是否开启静默安装
     */
    IS_OPEN_ROOT_INSTALL("prfe.settings.install.slient", ConfigValueType.Boolean, false);

    private String key;
    private ConfigValueType valueType;
    private Object defaultValue;

    /**
     * The default is held as an Object so each constant can carry a Boolean or an Integer to match
     * its value type; nothing here checks that the two agree.
     */
    DownloadConfigKey(String key, ConfigValueType valueType, Object defaultValue) {
        this.key = key;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }


    @Override
    public ConfigValueType getValueType() {
        return valueType;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
