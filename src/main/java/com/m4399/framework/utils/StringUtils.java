/*
 * Formats byte counts in 1024 steps, from B to TB.
 */
package com.m4399.framework.utils;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 格式化文件大小，保留两位小数，如 1536 得到 "1.50KB"
     */
    public static String formatFileSize(long bytes) {
        return format(bytes, "%.2f%s");
    }

    /**
     * 格式化文件大小，保留一位小数，如 1536 得到 "1.5KB"
     */
    public static String formatFileSizeShort(long bytes) {
        return format(bytes, "%.1f%s");
    }

    private static String format(long bytes, String pattern) {
        if (bytes < 1024) {
            // Sizes under 1024 print without decimals, as "512B"; negative sizes print "0B".
            return Math.max(bytes, 0) + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        // 1536 divides once to 1.5, giving unit KB; the unit stops at TB, so larger sizes show
        // 1024TB and above.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, pattern, value, UNITS[unit]);
    }
}
