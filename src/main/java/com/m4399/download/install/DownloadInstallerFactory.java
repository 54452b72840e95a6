/*
 * Chooses and runs the installer for a finished download. createInstaller maps a task to a
 * PpkInstaller, PatchInstaller or RootInstaller, and installIfReady applies the task's
 * auto-install rules before installing.
 */
package com.m4399.download.install;

import com.m4399.download.DownloadTask;
import com.m4399.framework.utils.FileUtils;

public class DownloadInstallerFactory{

    public static DownloadInstaller createInstaller(DownloadTask task){
        if (task == null){
            return null;
        }

        DownloadInstaller installer;
        // The ppk check comes before the patch flag, so a ppk MIME type gets PpkInstaller even for
        // a patch. A null task yields null.
        String downloadType = FileUtils.getExtensionFromMime(task.getMimeType());

        if ("ppk".equals(downloadType)) {
            installer = new com.m4399.download.install.ppk.PpkInstaller(task);
        } else if (task.isPatch()){
            installer = new PatchInstaller(task);
        } else {
            installer = new RootInstaller(task);
        }

        return installer;
    }

    public static void installIfReady(DownloadTask task){
        // Installs only auto-install tasks, and never when download mode is 2 or 3 or visibility
        // is 2.
        if (task == null || !task.isAutoInstall()){
            return;
        }

        int downloadMode = task.getDownloadMode();

        if (downloadMode != 2 && downloadMode != 3
                && task.getVisibility() != 2){
            DownloadInstaller installer = DownloadInstallerFactory.createInstaller(task);
            if (installer != null){
                installer.install();
            }
        }
    }

}
