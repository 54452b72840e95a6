/*
 * Persists and reads typed configuration values through PrefsStore, choosing the PrefsStore call
 * by a ConfigValueType. getConfig and setConfig unpack a key object's type, name and default, then
 * delegate to getValue and setValue. Those two switch on the type and cast the untyped value to
 * match it. Each value must already be the boxed type its ConfigValueType names, because each
 * branch casts directly and a mismatch throws ClassCastException.
 */
package com.m4399.framework.config;

import com.m4399.framework.utils.PrefsStore;

import java.util.ArrayList;

/**
 * 用于参数存取
 *
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class ConfigStore {


    public static void setConfig(ISysConfigKey configKey, Object value) {
        setValue(configKey.getValueType(), configKey.getKey(), value);
    }

    public static Object getConfig(ISysConfigKey configKey) {
        return getValue(configKey.getValueType(), configKey.getKey(), configKey.getDefaultValue());
    }

    // Stores value under key by type; a null valueType throws NullPointerException at the switch,
    // and a null Integer value throws at intValue().
    public static void setValue(ConfigValueType valueType, String key, Object value) {
        switch (valueType) {
            case Array:
                PrefsStore.putList(key, (ArrayList<String>) value);
                break;
            case Boolean:
                PrefsStore.putBoolean(key, (Boolean) value);
                break;
            case Float:
                PrefsStore.putFloat(key, (Float) value);
                break;
            case Integer:
                PrefsStore.putInt(key, ((Integer) value).intValue());
                break;
            case Serialized:
                PrefsStore.putObject(key, value);
                break;
            case String:
                String s = (String) (value);
                PrefsStore.putString(key, s);
                break;
            case Long:
                PrefsStore.putLong(key, (Long) value);
                break;
        }
    }

    // Writing the default first means a key read once stays stored, so later reads and
    // PrefsStore.contains() see it; for example an Integer key first read with default 0 is stored
    // as 0 and then read back as 0.
    public static Object getValue(ConfigValueType valueType, String key, Object val) {
        // 未保存过时先写入默认值
        if (!PrefsStore.contains(key) && val != null)
            setValue(valueType, key, val);
        Object value = null;
        switch (valueType) {
            case Array:
                value = PrefsStore.getList(key, (ArrayList<String>) val);
                break;
            case Boolean:
                value = PrefsStore.getBoolean(key, (Boolean) val);
                break;
            case Float:
                value = PrefsStore.getFloat(key, (Float) val);
                break;
            case Integer:
                value = PrefsStore.getInt(key, (Integer) val);
                break;
            case Serialized:
                // Serialized reads take no default argument and rely on the write above to have
                // stored val when the key was absent.
                value = PrefsStore.getObject(key);
                break;
            case String:
                value = PrefsStore.getString(key, (String) val);
                break;
            case Long:
                value = PrefsStore.getLong(key, (Long) val);
                break;
        }
        return value;
    }

}
