/*
 * Compares the calling thread's Looper with the main one; a thread without a Looper gets false.
 */
package com.m4399.biule.util;

import android.os.Looper;

/**
 * 线程判断。
 */
public class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * 当前是否在主线程上。
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
