/*
 * Answers two process-level questions. The current process name is found by matching this
 * process's pid against ActivityManager's list of running processes. Whether a package is
 * installed is decided by asking PackageManager for its info.
 */
package com.m4399.biule.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * 应用和进程的判断。
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 当前进程是否为名为 processName 的进程。
     */
    public static boolean isProcess(Context context, String processName) {
        // A null name is never a match, even when getProcessName also returns null.
        return processName != null && processName.equals(getProcessName(context));
    }

    /**
     * 当前进程的名字；查不到时返回 null。
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * 手机上是否装有包名为 packageName 的应用。
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra info; only the not-found exception decides the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
