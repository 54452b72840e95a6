/*
 * Declares the one system-config key this module stores, an integer kept under a preference-style
 * key with default 0. Its getters let the framework's config store read the key's name, type and
 * default.
 */
package com.m4399.upgrade;

import com.m4399.framework.config.ConfigValueType;
import com.m4399.framework.config.ISysConfigKey;

public enum UpgradeConfigKey implements ISysConfigKey {
    /**
     * Reads return 0 until a version number has been stored under this key.
     */
    NO_REMIND_APP_UPGRADE_VERSION("pref.no.remind.app.upgrade.version", ConfigValueType.Integer, 0);

    private String key;
    private ConfigValueType valueType;
    private Object defaultValue;

    private UpgradeConfigKey(String key, ConfigValueType valueType, Object defaultValue) {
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
