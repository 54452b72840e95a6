/*
 * Answers version questions by comparing Build.VERSION.SDK_INT, which is fixed for a device,
 * against platform version codes; shouldShowDivider is the exact negation of isAboveLollipop.
 */
package com.m4399.biule.util;

import android.os.Build;

/**
 * 按系统版本区分的设备能力。
 */
public class SdkVersionUtils {

    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private SdkVersionUtils() {
    }

    /**
     * Android 5.0 及以上。
     */
    public static boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 6.0 起危险权限要在运行时申请。
     */
    public static boolean isPermissionCheckRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 内容可以布局到状态栏下面（透明状态栏，Android 4.4 起）。
     */
    public static boolean isStatusBarLayoutSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 硬件加速（Android 3.0 起）绘制超过纹理尺寸上限的长图时画不出来，要改用软件层绘制。
     */
    public static boolean isSoftwareLayerNeeded() {
        // True from API 11 onward, so all later versions also take the software-layer path.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Android 5.0 以前的对话框样式带分割线，对话框背景要配上分割线。
     */
    public static boolean shouldShowDivider() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
