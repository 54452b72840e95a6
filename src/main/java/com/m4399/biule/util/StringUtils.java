/*
 * Null-tolerant text helpers: random tokens from a SecureRandom, blank and empty checks,
 * line-ending cleanup, literal splitting, conversion of a JSON array to strings, lenient integer
 * parsing, DecimalFormat number formatting and whole-stream UTF-8 reading. The parseInt overloads,
 * toInt and parseIntOrDefault all end in parseInt(text, defaultValue).
 */
package com.m4399.biule.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * 字符串工具。所有方法都接受 null。
 */
public class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * One SecureRandom shared by all calls; each character is drawn uniformly from the 36 entries
     * of RANDOM_CHARS.
     */
    private static final Random RANDOM = new SecureRandom();

    private StringUtils() {
    }

    /**
     * 由小写字母和数字组成的随机串。
     */
    public static String random(int length) {
        // Length 0 yields ""; a negative length makes the StringBuilder constructor throw.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * null、空串或只含空白字符时为 true。
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        // Uses Character.isWhitespace, so tabs and line breaks count as blank, e.g. " \t\n" is
        // blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉首尾空白；null 仍返回 null。
     */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * 去掉首尾空白；null 返回 ""。
     */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * 规整用户输入的文本：统一换行符为 \n，连续的空行最多保留一行，并去掉首尾空白。null 返回 ""。
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // CRLF is replaced first so a Windows line break becomes one \n rather than two; a lone \r
        // then becomes \n.
        String result = text.replace("\r\n", "\n").replace('\r', '\n');
        // Three or more line breaks separated only by whitespace collapse to exactly two, e.g.
        // "a\n\n\nb" and "a\n \n\n\nb" both become "a\n\nb", while "a\n\nb" is left as it is.
        result = result.replaceAll("\n[ \t]*\n(\\s*\n)+", "\n\n");
        return result.trim();
    }

    /**
     * 按分隔符拆分；null 或空串返回空数组。
     */
    public static String[] split(String text, String separator) {
        if (isEmpty(text)) {
            return new String[0];
        }
        // Pattern.quote makes the separator literal, so "." splits on dots; String.split drops
        // trailing empty strings, so "a,b,," gives ["a","b"].
        return text.split(java.util.regex.Pattern.quote(separator));
    }

    /**
     * 把 JSON 数组的每一项转为字符串；null 项用 defaultValue 代替。数组为 null 时返回空数组。
     */
    public static String[] toStringArray(JsonArray array, String defaultValue) {
        if (array == null) {
            return new String[0];
        }
        String[] result = new String[array.size()];
        for (int i = 0; i < result.length; i++) {
            JsonElement element = array.get(i);
            if (element == null || element.isJsonNull()) {
                result[i] = defaultValue;
            } else {
                // Primitives give their plain value, objects and arrays their JSON text:
                // ["x",1,null,{"a":1}] with default "-" gives "x", "1", "-" and {"a":1}.
                result[i] = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
        }
        return result;
    }

    /**
     * 解析整数；null 或不是整数时返回 0。
     */
    public static int toInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42; "4.2", "" and values outside int
            // range such as "3000000000" raise NumberFormatException and yield the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /**
     * 最多保留一位小数，去掉多余的 0，例如 2.5 为 "2.5"，3.0 为 "3"。
     */
    public static String format(double value) {
        // DecimalFormat rounds half-even and uses the default locale's separator, so 2.25 gives
        // "2.2" and some locales print a comma.
        return new DecimalFormat("0.#").format(value);
    }

    /**
     * 保留一位小数，例如 2.5 为 "2.5"，3.04 为 "3.0"。
     */
    public static String formatCount(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    /**
     * 最多保留两位小数，例如 2.5 为 "2.5"，1.234 为 "1.23"。
     */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 字节数换算为兆字节，保留两位小数，例如 1572864 为 "1.50"。
     */
    public static String formatSize(long bytes) {
        return new DecimalFormat("0.00").format(bytes / 1024.0 / 1024.0);
    }

    /**
     * 以 UTF-8 读出整个流的文本，读完后关闭流。
     */
    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            stream.close();
        }
        // Decoding once after the loop keeps multi-byte UTF-8 characters intact even when they
        // straddle two 4096-byte reads.
        return new String(out.toByteArray(), "UTF-8");
    }
}
