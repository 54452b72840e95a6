/*
 * Base for installers of a downloaded DownloadTask. install opens the system package installer for
 * the task's file through the current activity, then saves the task. The static helpers treat
 * files in the app's private data directory differently from other paths. Subclasses can change
 * which path is installed through getDownloadPath.
 */
package com.m4399.download.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.m4399.download.DownloadTask;
import com.m4399.download.DownloadTaskStore;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.utils.FileUtils;

import java.io.File;

/**
 * 安装包激活
 */
public abstract class DownloadInstaller {
    protected DownloadTask task;

    protected DownloadInstaller(DownloadTask task) {
        this.task = task;
    }

    public void install() {
        Activity activity = BaseApplication.getApplication().getCurrentActivity();
        // Without a foreground activity nothing happens, and the task is not saved either.
        if (activity != null) {
            installByPath(getDownloadPath());
            DownloadTaskStore
                    .updateTask(task);
        }
    }

    protected String getDownloadPath() {
        return task.getFilePath();
    }

    public static void installByPath(String apkPath) {
        // Files under the app's own data/data directory are made accessible before the installer
        // opens them; apkPath must not be null.
        if (apkPath.contains("data/data/" + BaseApplication.getApplication().getPackageName())) {
            installInternal(apkPath);
        } else {
            installExternal(apkPath);
        }
    }

    public static void installInternal(String apkPath) {
        File file = new File(apkPath);
        FileUtils.makeAccessible(file);
        openPackageInstaller(file);
    }

    public static void installExternal(String apkPath) {
        if (!TextUtils.isEmpty(apkPath)) {
            openPackageInstaller(new File(apkPath));
        }
    }

    public static void openPackageInstaller(File applyFile) {
        // Needs an existing file and a current activity, otherwise the call is skipped; the
        // request code is 100.
        if (applyFile != null && applyFile.exists()) {
            Activity activity = BaseApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(applyFile),
                        "application/vnd.android.package-archive");
                activity.startActivityForResult(intent, 100);
            }
        }
    }
}
