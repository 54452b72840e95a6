/*
 * Null-safe reading of Gson trees. Each getter goes through get, which turns a null object, a null
 * key, a missing key or a JSON null into null; the getter then either converts the element or
 * returns the caller's default. Parsing turns blank, malformed or non-object text into null
 * instead of throwing. Many methods are aliases that forward to one implementation, so a change to
 * getInt, getString, getJsonObject or getJsonArray also changes all their aliases.
 */
package com.m4399.biule.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.Charset;

/**
 * Gson 的 JSON 读取工具。
 * <p>
 * 所有读取方法都接受 null 的对象或数组：缺少的键、JSON null 或类型不符的值都返回默认值
 * （数字为 0，字符串为 ""，布尔为 false，对象为 null，数组为空数组）。
 */
public class JsonUtils {

    /**
     * Shared across calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    private static final JsonParser PARSER = new JsonParser();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private JsonUtils() {
    }

    /**
     * 取键对应的值；对象为 null、键缺失或值为 JSON null 时返回 null。
     */
    private static JsonElement get(JsonObject object, String key) {
        // A null key returns null here rather than being passed to JsonObject.get.
        if (object == null || key == null) {
            return null;
        }
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element;
    }

    private static JsonPrimitive getPrimitive(JsonObject object, String key) {
        JsonElement element = get(object, key);
        // Objects and arrays give null here, so the numeric getters fall back to their defaults
        // for them.
        return element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
    }

    /**
     * 把 JSON 文本解析为对象；文本为空、格式错误或不是对象时返回 null。
     */
    public static JsonObject parse(String json) {
        return parseObject(json);
    }

    /**
     * 用 Gson 把 JSON 文本转为指定类型；失败时返回 null。
     */
    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static JsonObject parseObject(String json) {
        // Text that is only whitespace counts as blank and returns null without reaching the
        // parser.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            JsonElement element = PARSER.parse(json);
            // Valid JSON that is not an object, such as "[1]" or "5", also returns null.
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 以 UTF-8 解码后解析为对象；为 null 或解析失败时返回 null。
     */
    public static JsonObject parseObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // The bytes are always decoded as UTF-8, whatever charset the response declares.
        return parseObject(new String(bytes, UTF_8));
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            // JsonSyntaxException extends JsonParseException, so malformed text lands in the first
            // catch and returns null.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public static boolean has(JsonObject object, String key) {
        return object != null && key != null && object.has(key);
    }

    public static boolean hasKey(JsonObject object, String key) {
        return has(object, key);
    }

    /**
     * 键不存在时为 true；键存在但值为 null 或空时仍为 false。
     */
    public static boolean isMissing(JsonObject object, String key) {
        return !has(object, key);
    }

    public static boolean isNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    /**
     * 对象为 null、JSON null 或没有任何键时为 true。
     */
    public static boolean isEmpty(JsonObject object) {
        return object == null || object.isJsonNull() || object.entrySet().isEmpty();
    }

    public static int getInt(JsonObject object, String key) {
        return getInt(object, key, 0);
    }

    /**
     * 数字或数字字符串都可读取；读取不到时返回 defaultValue。
     */
    public static int getInt(JsonObject object, String key, int defaultValue) {
        JsonPrimitive primitive = getPrimitive(object, key);
        if (primitive == null) {
            return defaultValue;
        }
        try {
            if (primitive.isBoolean()) {
                // Checked first because getAsInt on a boolean would throw; true becomes 1 and
                // false becomes 0.
                return primitive.getAsBoolean() ? 1 : 0;
            }
            // A string such as "12" parses here; "12.7" fails and is retried below.
            return primitive.getAsInt();
        } catch (NumberFormatException e) {
            try {
                // Decimal text is truncated toward zero, so "12.7" gives 12 and "-3.9" gives -3.
                // Text that is not a number returns defaultValue, and a value beyond int range,
                // such as "1e10", is clamped to Integer.MAX_VALUE by the cast.
                return (int) Double.parseDouble(primitive.getAsString());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static int optInt(JsonObject object, String key, int defaultValue) {
        return getInt(object, key, defaultValue);
    }

    public static int getIntOrDefault(JsonObject object, String key, int defaultValue) {
        return getInt(object, key, defaultValue);
    }

    public static long getLong(JsonObject object, String key) {
        return getLong(object, key, 0L);
    }

    public static long getLong(JsonObject object, String key, long defaultValue) {
        JsonPrimitive primitive = getPrimitive(object, key);
        if (primitive == null) {
            return defaultValue;
        }
        try {
            // Same fallback as getInt: "99.5" becomes 99 through the double parse.
            return primitive.getAsLong();
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(primitive.getAsString());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * true、非 0 的数字或字符串 "true"/"1" 为 true；其余为 false。
     */
    public static boolean getBoolean(JsonObject object, String key) {
        JsonPrimitive primitive = getPrimitive(object, key);
        if (primitive == null) {
            return false;
        }
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Any non-zero number counts as true, so 0.5 and -1 are both true.
            return primitive.getAsDouble() != 0;
        }
        String value = primitive.getAsString();
        // Among numeric strings only an exact "1" counts, so "2" and "01" are false, while "TRUE"
        // is true.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static String getString(JsonObject object, String key) {
        return getString(object, key, "");
    }

    /**
     * 基本值按文本返回，对象或数组返回其 JSON 文本；读取不到时返回 defaultValue。
     */
    public static String getString(JsonObject object, String key, String defaultValue) {
        JsonElement element = get(object, key);
        if (element == null) {
            return defaultValue;
        }
        // For a nested value such as {"a":1}, the caller gets its JSON text rather than the
        // default.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static String optString(JsonObject object, String key, String defaultValue) {
        return getString(object, key, defaultValue);
    }

    /**
     * 不做默认值处理：键缺失或为 JSON null 时返回 null。
     */
    public static String getRawString(JsonObject object, String key) {
        // Passing null as the default lets callers tell a missing value from an empty string.
        return getString(object, key, null);
    }

    /**
     * 值不是对象时返回 null。
     */
    public static JsonObject getJsonObject(JsonObject object, String key) {
        JsonElement element = get(object, key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonObject getObject(JsonObject object, String key) {
        return getJsonObject(object, key);
    }

    /**
     * 值不是数组时返回空数组，调用方可直接取 size()。
     */
    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement element = get(object, key);
        // Each fallback is a new empty array, so adding to it does not change the source object.
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    public static JsonArray getArray(JsonObject object, String key) {
        return getJsonArray(object, key);
    }

    /**
     * 数组为 null、下标越界或该位置不是对象时返回 null。
     */
    public static JsonObject getJsonObject(JsonArray array, int index) {
        // The range is checked first because JsonArray.get throws on an out-of-range index.
        if (array == null || index < 0 || index >= array.size()) {
            return null;
        }
        JsonElement element = array.get(index);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonObject getObject(JsonArray array, int index) {
        return getJsonObject(array, index);
    }

    public static JsonObject getObjectAt(JsonArray array, int index) {
        return getJsonObject(array, index);
    }

    public static JsonObject getElement(JsonArray array, int index) {
        return getJsonObject(array, index);
    }
}
