/*
 * Wraps org.json reads so that parsing and lookups never throw: parseJsonObject turns text into a
 * JSONObject or null, and every getter first checks its container for null, so a parse result or a
 * nested lookup can be passed straight into the next getter without checks.
 */
package com.m4399.framework.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON读取工具类
 * <p>
 * 取值时键不存在、类型不符或对象为null都返回默认值（0、false、""或null），不抛出异常
 */
public class JsonUtils {

    /**
     * 解析JSON文本，为空或无法解析时返回null
     */
    public static JSONObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Text that is valid JSON but not an object, such as "[1]", also throws here and so gives
        // null.
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getString(String key, JSONObject json) {
        // isNull is true both for a missing key and for a JSON null; checking it first makes a
        // null value give "" instead of the text "null" that optString would return.
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getInt(String key, JSONObject json) {
        if (json == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }

    public static long getLong(String key, JSONObject json) {
        if (json == null) {
            return 0;
        }
        return json.optLong(key, 0);
    }

    public static boolean getBoolean(String key, JSONObject json) {
        if (json == null) {
            return false;
        }
        return json.optBoolean(key, false);
    }

    public static JSONObject getJsonObject(String key, JSONObject json) {
        if (json == null) {
            return null;
        }
        return json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(String key, JSONObject json) {
        if (json == null) {
            return null;
        }
        return json.optJSONArray(key);
    }

    public static JSONObject getJsonObjectAt(int index, JSONArray array) {
        if (array == null) {
            return null;
        }
        return array.optJSONObject(index);
    }
}
