/*
 * Stores framework settings in one private SharedPreferences file: primitives pass straight
 * through, while lists and objects are encoded to strings (a JSON array, or Base64 of Java
 * serialization) and decoded on read, giving a default or null when the text is missing or cannot
 * be decoded. Every call looks the file up again through BaseApplication.getApplication(), so that
 * call must already return the application.
 */
package com.m4399.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.m4399.framework.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 框架配置的SharedPreferences存取
 * <p>
 * 列表存为JSON数组文本，对象（须可序列化）存为Base64文本
 */
public class PrefsStore {

    private static final String PREFS_NAME = "framework_config";

    private static SharedPreferences getPrefs() {
        return BaseApplication.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value before the write finishes.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * 保存字符串列表，null视为空列表
     */
    public static void putList(String key, ArrayList<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String item : list) {
                array.put(item);
            }
        }
        // Even a null list is stored as "[]", so a later getList returns an empty list rather than
        // defValue.
        putString(key, array.toString());
    }

    /**
     * 读取字符串列表，未保存或内容无法解析时返回defValue
     */
    public static ArrayList<String> getList(String key, ArrayList<String> defValue) {
        // A null default tells an absent key apart from a stored empty array.
        String text = getPrefs().getString(key, null);
        if (text == null) {
            return defValue;
        }
        try {
            JSONArray array = new JSONArray(text);
            ArrayList<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // A null item is written as JSON null and comes back as null here; getString alone
                // would have turned it into the text "null".
                list.add(array.isNull(i) ? null : array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * 保存可序列化对象，null会删除该键；不可序列化时不保存
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            // Removing the key makes a later getObject return null.
            getPrefs().edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffer into the bytes before they are encoded. A
            // value that cannot be serialized throws NotSerializableException, an IOException, so
            // nothing is written and any previous value stays.
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，未保存或无法反序列化时返回null
     */
    public static Object getObject(String key) {
        String text = getPrefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is why that
            // exception is caught below, along with ClassNotFoundException for a stored class that
            // can no longer be loaded.
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
