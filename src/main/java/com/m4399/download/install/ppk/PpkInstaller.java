/*
 * Unpacks a downloaded data package before handing over to the RootInstaller install.
 * emitInstallStatus treats any file path not ending in .apk as a package: it emits 15, calls
 * unpack, and on success points the task at the extracted apk before the superclass emits its own
 * statuses. unpack locates the apk entry with findApkEntry, then extracts the Android/ tree and
 * the apk. handleInstallStatus writes 15 and 16 to the task status and passes every other code to
 * the superclass.
 */
package com.m4399.download.install.ppk;

import android.os.Environment;

import com.m4399.download.DownloadTask;
import com.m4399.download.install.RootInstaller;
import com.m4399.framework.helpers.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Subscriber;
import timber.log.Timber;

/**
 * 数据包（ppk）安装：ppk是一个压缩包，其中的apk解压到下载目录，Android/下的数据（如obb）解压到存储卡根目录，
 * 解压成功后按普通安装包安装
 */
public class PpkInstaller extends RootInstaller {

    /**
     * 数据文件在包中的前缀，解压到存储卡根目录
     */
    private static final String DATA_PREFIX = "Android/";

    public PpkInstaller(DownloadTask task) {
        super(task);
    }

    @Override
    protected void emitInstallStatus(Subscriber<? super Integer> subscriber) {
        // Emits 15 while unpacking, then 16 on failure. After a successful unpack the task points
        // at the extracted apk, so a later install skips the unpacking.
        String filePath = task.getFilePath();
        // A null path skips unpacking and goes straight to the superclass install.
        if (filePath != null && !filePath.endsWith(".apk")) {
            subscriber.onNext(15);
            String apkPath = unpack(filePath);
            if (apkPath == null) {
                subscriber.onNext(16);
                // Returning here skips the superclass, so no install is attempted and the task
                // keeps its ppk path.
                return;
            }
            task.setFilePath(apkPath);
        }
        super.emitInstallStatus(subscriber);
    }

    @Override
    protected void handleInstallStatus(Integer status) {
        switch (status) {
            case 15:
                task.setStatus(15);
                break;
            case 16:
                task.setStatus(16);
                break;
            default:
                super.handleInstallStatus(status);
        }
    }

    /**
     * 解压数据包
     *
     * @return 解压出的apk路径，包中没有apk或解压失败时返回null
     */
    private String unpack(String ppkPath) {
        File ppkFile = new File(ppkPath);
        try {
            String apkEntry = findApkEntry(ppkFile);
            // Checking for an apk first means a package without one extracts nothing.
            if (apkEntry == null) {
                Timber.w("no apk in %s", ppkPath);
                return null;
            }
            // Data entries go to the external storage root, then the apk goes to the ppk's own
            // folder.
            String dataRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            ZipUtils.unzip(ppkPath, dataRoot, DATA_PREFIX);
            String apkDir = ppkFile.getParent();
            ZipUtils.unzip(ppkPath, apkDir, apkEntry);
            // The entry name may include folders, e.g. "game/app.apk" resolves to
            // apkDir/game/app.apk; the exists check confirms extraction produced it.
            File apkFile = new File(apkDir, apkEntry);
            return apkFile.exists() ? apkFile.getAbsolutePath() : null;
        } catch (IOException e) {
            Timber.w(e, "unpack %s failed", ppkPath);
            return null;
        }
    }

    private static String findApkEntry(File ppkFile) throws IOException {
        ZipFile zip = new ZipFile(ppkFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The first plain .apk entry outside Android/ wins; an apk inside the data tree is
                // never chosen.
                if (!entry.isDirectory() && entry.getName().endsWith(".apk") && !entry.getName().startsWith(DATA_PREFIX)) {
                    return entry.getName();
                }
            }
            return null;
        } finally {
            zip.close();
        }
    }
}
