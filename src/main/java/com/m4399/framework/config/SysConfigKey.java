/*
 * Enumerates the framework's preference entries, each pairing a storage key with a ConfigValueType
 * and a default value that ConfigStore reads and writes through the ISysConfigKey getters. Every
 * default is evaluated once, when the enum class initializes. HTTP_ENVIRONMENT and
 * SETTING_LEAKCANARY_TOGGLE therefore need BaseApplication's application and startup config to
 * exist before any constant is first touched, and the DeviceUtils lookups run at that same moment.
 * Because ConfigStore.getValue writes a missing default before reading, the device values captured
 * then are the ones persisted on first read.
 */
package com.m4399.framework.config;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.utils.DeviceUtils;

/**
 * 框架配置项（使用{@link ConfigStore}读写）
 *
 */
public enum SysConfigKey implements ISysConfigKey {


    /**
     * 存储优先级
     */
    STORAGE_PRIORITY("pref.key.storage.priority", ConfigValueType.Integer, 0),

    /**
     * 环境
     */
    HTTP_ENVIRONMENT("pref.key.http.environment", ConfigValueType.String, BaseApplication.getApplication().getStartupConfig().getDefaultEnv()),

    /**
     * LeakCanary
     */
    SETTING_LEAKCANARY_TOGGLE("prfe.serting.setting_leakcanary_toggle", ConfigValueType.Boolean, BaseApplication.getApplication().getStartupConfig().isLeakCanary()),

    /**
     * 设备名称
     */
    DEVICE_NAME("pref.device.name", ConfigValueType.String, DeviceUtils.getDeviceModel()),

    /**
     * 设备唯一ID
     */
    UNIQUEID("pref.uniqueid", ConfigValueType.String, DeviceUtils.getDeviceId()),

    /**
     * 设备MAC地址
     */
    MAC_ADDRESS("pref.mac", ConfigValueType.String, DeviceUtils.getMacAddress()),

    /**
     * 获取{@link Settings.Secure#ANDROID_ID}
     */
    ANDROID_ID("pref.android_id", ConfigValueType.String, DeviceUtils.getAndroidId()),

    /**
     * 用户的应用安装后唯一编号
     */
    APP_UDID("pref.app.udid", ConfigValueType.String, ""),

    /**
     * 预览模式
     */
    IS_PREVIEW_MODE("pref.key.http.preview_model", ConfigValueType.Boolean, false),

    /**
     * HttpError Header
     */
    HTTP_ERROR_HEADER("pref.key.http.error.header", ConfigValueType.String, ""),

    /**
     * Http阈值配置
     */
    HTTP_THRESHOLD_CONFIG("pref.key.http.threshold.config", ConfigValueType.String, ""),

    /**
     * 是否是模拟器
     */
    DEVICE_IS_EMULATOR("pref.device.is.emulator", ConfigValueType.String, ""),

    /**
     * 是否上报错误日志
     */
    IS_REPORT_ERROR_LOG("prfe.my.report.error.log", ConfigValueType.Boolean, true),

    /**
     * GPU Version
     */
    GPU_VERSION("pref.gpu.version", ConfigValueType.Integer, 0),

    /**
     * GPU类型
     */
    GPU_TYPE("pref.gpu.type", ConfigValueType.Integer, 0),

    /**
     * 打开应用流量
     */
    TRAFFIC_OPEN_APP("pref.traffic.open.app", ConfigValueType.Long, 0L),

    /**
     * 加载推荐流量
     */
    TRAFFIC_LOAD_RECOMMEND("pref.traffic.load.recommend", ConfigValueType.Long, 0L),

    /**
     * 开始按钮流量
     */
    TRAFFIC_BTN_START("pref.traffic.btn.start", ConfigValueType.Long, 0L),

    /**
     * 停止按钮流量
     */
    TRAFFIC_BTN_STOP("pref.traffic.btn.stop", ConfigValueType.Long, 0L),

    /**
     * 登录 Token
     */
    AUTH_LOGIN_TOKEN("pref.auth.login.token", ConfigValueType.String, ""),

    /**
     * 登录code
     */
    AUTH_LOGIN_CODE("pref.auth.login.code", ConfigValueType.String, ""),

    /**
     * 登录唯一ID
     */
    AUTH_USER_ID("pref.auth.user.id", ConfigValueType.String, ""),

    /**
     * 用户pauth
     */
    AUTH_PAUTH("pref.auth.user.pauth", ConfigValueType.String, ""),

    /**
     * 是否开启个推推送
     */
    IS_OPEN_PUSH_GETUI("pref.push.open.getui", ConfigValueType.Boolean, true),

    /**
     * 是否开启小米推送
     */
    IS_OPEN_PUSH_XIAOMI("pref.push.open.xiaomi", ConfigValueType.Boolean, true),

    /**
     * 是否开启4399推送
     */
    IS_OPEN_PUSH_4399("pref.push.open.m4399", ConfigValueType.Boolean, true),

    /**
     * 个推Id
     */
    GETUI_PUSH_ID("pref.getui.pushid", ConfigValueType.String, ""),

    /**
     * 小米Id
     */
    XIAOMI_PUSH_ID("pref.xiaomi.pushid", ConfigValueType.String, ""),

    /**
     * 个推绑定UID
     */
    GETUI_BIND_PUSH_UID("pref.getui.bind_pushid_uid", ConfigValueType.String, ""),

    /**
     * Wifi下加载图片
     */
    IS_WIFI_LOAD_IMAGE("pref.wifi.load.image", ConfigValueType.Boolean, false);


    /**
     * The default must be the boxed type that configValueType names, since ConfigStore casts it
     * directly; the traffic entries pass 0L, where an Integer 0 would fail the cast to Long.
     */
    SysConfigKey(String key, ConfigValueType configValueType, Object defaultValue) {
        this.key = key;
        this.valueType = configValueType;
        this.defaultValue = defaultValue;
    }


    private ConfigValueType valueType;
    /**
     * The stored entry is found only by this string, so changing a constant's key leaves values
     * saved under the old key unread.
     */
    private String key;
    private Object defaultValue;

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
