/*
 * Thin facade over JsonUtils: each method forwards unchanged to the JsonUtils method of the same
 * name. Every null-handling and default-value rule therefore comes from there, and a change to
 * JsonUtils changes these results too.
 */
package com.m4399.biule.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 旧接口层（network 的 *Api）使用的 JSON 读取工具，读取规则与 {@link JsonUtils} 相同。
 */
public class GsonUtils {

    private GsonUtils() {
    }

    /**
     * 把响应体解析为对象；为 null 或不是合法的 JSON 对象时返回 null。
     */
    public static JsonObject from(byte[] bytes) {
        // The bytes are decoded as UTF-8 before they are parsed.
        return JsonUtils.parseObject(bytes);
    }

    public static boolean has(JsonObject object, String key) {
        return JsonUtils.has(object, key);
    }

    public static boolean isEmpty(JsonObject object) {
        return JsonUtils.isEmpty(object);
    }

    /**
     * A missing or unreadable value gives 0; numeric strings are converted.
     */
    public static int getInt(JsonObject object, String key) {
        return JsonUtils.getInt(object, key);
    }

    public static int getInt(JsonObject object, String key, int defaultValue) {
        return JsonUtils.getInt(object, key, defaultValue);
    }

    public static long getLong(JsonObject object, String key) {
        return JsonUtils.getLong(object, key);
    }

    public static String getString(JsonObject object, String key) {
        return JsonUtils.getString(object, key);
    }

    public static String getString(JsonObject object, String key, String defaultValue) {
        return JsonUtils.getString(object, key, defaultValue);
    }

    /**
     * Returns null when the value is absent or is not an object.
     */
    public static JsonObject getJsonObject(JsonObject object, String key) {
        return JsonUtils.getJsonObject(object, key);
    }

    public static JsonObject getJsonObject(JsonArray array, int index) {
        return JsonUtils.getJsonObject(array, index);
    }

    /**
     * Never null: a missing or non-array value becomes a new empty array.
     */
    public static JsonArray getJsonArray(JsonObject object, String key) {
        return JsonUtils.getJsonArray(object, key);
    }
}
