/*
 * Lazily created singleton over the app's one SharedPreferences file, named "biule" and opened in
 * private mode. Its typed getters fall back to defaults, and each setter writes one key. Every
 * write uses apply: the in-memory value changes at once, while the disk write happens in the
 * background without reporting failure.
 */
package com.m4399.biule.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.m4399.biule.app.Biule;

public class PreferenceHelper {
    private static final String prefName = "biule";
    /**
     * Field initializers run before the constructor body, so context is already set when
     * preferences is opened.
     */
    private Context context = Biule.getContext();

    private static volatile PreferenceHelper instance;

    private SharedPreferences preferences;

    private PreferenceHelper() {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static PreferenceHelper getInstance() {
        if (null == instance) {
            synchronized (PreferenceHelper.class) {
                if (null == instance) {
                    instance = new PreferenceHelper();
                }
            }
        }

        return instance;
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        String value;

        // getString throws ClassCastException when the key holds a value that is not a string; the
        // catch returns the default instead.
        try {
            value = preferences.getString(key, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }

        return value;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
