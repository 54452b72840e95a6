/*
 * Checks the running API level against Honeycomb, for code paths that need API 11 or later.
 */
package com.m4399.biule.util;

import android.os.Build;

/**
 * 系统版本判断。
 */
public class OsUtils {

    private OsUtils() {
    }

    /**
     * Android 3.0（Honeycomb）及以上。
     */
    public static boolean asOfHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
