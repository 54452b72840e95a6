/*
 * Stand-in for the Alibaba wxlib utilities (com.alibaba.wxlib), written from the app's callers.
 */
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Tells which of the app's processes this is: the main one, or the IM service (TCMS) one.
 */
public final class SysUtil {

    /**
     * Suffix of the IM service process name.
     */
    private static final String TCMS_PROCESS_SUFFIX = ":TcmsService";

    private static Application sApplication;

    private SysUtil() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        String name = getProcessName(context);
        return name != null && name.endsWith(TCMS_PROCESS_SUFFIX);
    }

    /**
     * @return true in the process named as the package (set the application first)
     */
    public static boolean isMainProcess() {
        if (sApplication == null) {
            throw new IllegalStateException("SysUtil.setApplication was not called");
        }
        String name = getProcessName(sApplication);
        return name == null || name.equals(sApplication.getPackageName());
    }

    /**
     * @return this process's name, or null when it can't be told
     */
    private static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
