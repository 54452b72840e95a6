/*
 * Adds a patch-merge step in front of RootInstaller's flow. For a patch task, the background
 * stream first merges the downloaded patch with the installed APK into a new file, reporting
 * status 18 before and 4 after. It then continues with the root or package-installer path on the
 * merged file.
 */
package com.m4399.download.install;

import com.m4399.download.DownloadTask;
import com.m4399.download.constants.DownloadConstants;
import com.m4399.framework.helpers.AppNativeHelper;
import com.m4399.framework.helpers.PackageHelper;
import com.m4399.framework.utils.FileUtils;

import java.io.File;

import rx.Subscriber;

public class PatchInstaller extends RootInstaller {

    protected PatchInstaller(DownloadTask task) {
        super(task);
    }

    @Override
    protected void emitInstallStatus(Subscriber<? super Integer> subscriber){
        // Emits 18 before merging and 4 after a successful merge, then the root statuses; a failed
        // merge ends the stream with an error instead.
        if (task.isPatch()){
            subscriber.onNext(18);
            installPatch(task);
            // applyPatch clears the patch flag only when the merge succeeds, so a flag still set
            // here means no merged file was produced.
            if (task.isPatch()) {
                throw new IllegalStateException("patch merge failed");
            }
            subscriber.onNext(4);
        }
        super.emitInstallStatus(subscriber);

    }

    @Override
    protected void handleInstallStatus(Integer status){
        // 18 and 4 are handled here because RootInstaller's default case would turn 4 into status
        // 5. Everything else, including -1 and root result codes, goes to the parent.
        switch (status){
            case 18:
                task.setStatus(18);
                break;
            case 4:
                task.setStatus(4);
                break;
            default:
                super.handleInstallStatus(status);
        }
    }

    /**
     * 安装增量包，合并生成安装文件
     */
    private void installPatch(DownloadTask task) {
        if (task.isPatch()) {
            applyPatch(PackageHelper.getInstalledApkFile(task.getPackageName()), task);
        }
    }

    public static boolean applyPatch(File apkFile, DownloadTask task) {
        if (apkFile != null && apkFile.exists()) {
            // 将旧的apk安装包权限修改成只读
            apkFile.setReadOnly();
            String downloadSavePath = task.getFilePath();
            // 去除原文件名中的-patch，用于生成新安装包的文件名
            String patchFreePath = downloadSavePath.replace(DownloadConstants.PATCH_SUFFIX, "");
            String downloadSavePrefix = "";
            String downloadSaveSuffix = "";
            String downloadSaveName = "";
            int lastSeparator = patchFreePath.lastIndexOf('/');
            if (lastSeparator > -1) {
                downloadSavePrefix = patchFreePath.substring(0, lastSeparator);
                downloadSaveName = patchFreePath.substring(lastSeparator + 1);
            }
            int lastDot = downloadSaveName.lastIndexOf('.');
            if (lastDot > -1 && lastDot < downloadSaveName.length()) {
                downloadSaveSuffix = downloadSaveName.substring(lastDot + 1);
                downloadSaveName = downloadSaveName.substring(0, lastDot);
            }
            // 新的apk安装包
            String targetPatch = FileUtils.generateUniqueFilePath(downloadSavePrefix, downloadSaveName, downloadSaveSuffix);

            int result = AppNativeHelper.applyPatch(apkFile.getPath(), downloadSavePath, targetPatch);
            // A result of 0 counts as success: the patch file is deleted, and the task points at
            // the merged file and is no longer marked as a patch. Any other result, or a missing
            // installed APK, returns false and leaves the task unchanged.
            if (result == 0) {
                //清理下载的补丁文件
                FileUtils.deleteFile(downloadSavePath);
                task.setFilePath(targetPatch);
                //标记为非增量包
                task.setPatch(false);
                return true;
            }
        }
        return false;
    }
}
