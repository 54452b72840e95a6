package com.teldevia.updatecenter.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;

/**
 * Package name, version and metadata read from an APK file that is not installed.
 */
public class ApkInfo {

    public final String packageName;
    public final int versionCode;
    public final String versionName;
    /**
     * The application's meta-data, or null when the manifest declares none.
     */
    public final Bundle metaData;

    private ApkInfo(String packageName, int versionCode, String versionName, Bundle metaData) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.metaData = metaData;
    }

    /**
     * Parses the archive through the package manager of the running application.
     *
     * @throws IOException when the file is missing or is not a valid APK
     */
    public static ApkInfo parse(File apkFile) throws IOException {
        if (apkFile == null || !apkFile.isFile()) {
            throw new IOException("APK file not found: " + apkFile);
        }
        Application application = UpdateCenterUtils.getApplication();
        if (application == null) {
            throw new IOException("No application to parse " + apkFile);
        }
        PackageManager pm = application.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IOException("Not a valid APK: " + apkFile);
        }
        Bundle metaData = info.applicationInfo != null ? info.applicationInfo.metaData : null;
        return new ApkInfo(info.packageName, info.versionCode, info.versionName, metaData);
    }
}
