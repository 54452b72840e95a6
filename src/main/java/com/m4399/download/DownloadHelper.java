/*
 * Static entry points that take a download request from checks to a running task. startDownload
 * chains the checks in order (platform version, network through canDownload, then storage and
 * status through prepareDownload) and lets the item start only when all pass. createOrResumeTask
 * reuses, resumes or replaces the task DownloadManager keeps under the package name.
 * notifyDownloadState maps a stored task's numeric status, whether the package is installed and
 * whether its file exists onto one IDownloadUIChangedListener callback.
 */
package com.m4399.download;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.helpers.PackageHelper;
import com.m4399.framework.manager.storage.StorageDirs;
import com.m4399.framework.manager.storage.StorageInfo;
import com.m4399.framework.manager.network.NetworkMonitor;
import com.m4399.framework.rxbus.RxBus;

import java.io.File;

public class DownloadHelper {

    public static boolean sEnabled = false;

    /**
     * Online always allows the download; offline the decision goes to the item's isVisible, and
     * with no item it is refused.
     */
    public static boolean canDownload(Context context, DownloadCheckItem item) {
        if (NetworkMonitor.isNetworkAvailable()) {
            return true;
        } else if (item != null) {
            return item.isVisible(context);
        } else {
            return false;
        }
    }


    public static StorageInfo chooseStorage(DownloadCheckItem item) {
        // The item's size is doubled as the space needed, then the bytes already claimed by queued
        // tasks on the same storage type are added; e.g. a 100 MB download with 300 MB pending on
        // type 1 asks type 1 for 500 MB.
        long downloadSize = item.getDownloadSize() << 1;
        DownloadSizeCounter counter = DownloadManager.getInstance().getTaskList();
        int sPriority = (int) ConfigStore.getConfig(SysConfigKey.STORAGE_PRIORITY);
        StorageInfo info;
        // Priority 0 tries type 1 before type 2, any other value tries type 2 first, and type 0 is
        // the last resort; the result is null if all three return null.
        if (sPriority == 0) {
            info = StorageDirs.selectStorage(1, downloadSize + counter.getTypeOneBytes());
            if (info == null)
                info = StorageDirs.selectStorage(2, downloadSize + counter.getTypeTwoBytes());
        } else {
            info = StorageDirs.selectStorage(2, downloadSize + counter.getTypeTwoBytes());
            if (info == null)
                info = StorageDirs.selectStorage(1, downloadSize + counter.getTypeOneBytes());
        }
        if (info == null) {
            info = StorageDirs.selectStorage(0, downloadSize + counter.getTypeZeroBytes());
        }
        return info;
    }

    /**
     * 1、选择存储空间
     * 2、状态计算
     */
    public static boolean prepareDownload(Context context, DownloadCheckItem iDownloadCheck) {
        int status;
        // The chosen storage may be null; it is passed to the item as is, and the item decides the
        // status.
        StorageInfo info = chooseStorage(iDownloadCheck);
        if (iDownloadCheck != null) {
            status = iDownloadCheck.getStatus(context, info);
        } else {
            status = -1;
        }
        // The status is stored on the item as its storage type, including -1.
        iDownloadCheck.setStorageType(status);

        // Any status other than -1 counts as ready.
        return status != -1 ? true : false;
    }

    /**
     * 1、校验android版本是否支持
     * <p/>
     * 2、校验网络连接
     * <p/>
     * 3、校验存储空间
     * <p/>
     * 4、开始下载
     */
    public static void startDownload(Context context, DownloadCheckItem iDownloadCheck) {
        if (context != null && iDownloadCheck != null) {
            boolean result = true;
            // The item's model must be an IAppDownloadModel here, or the cast throws.
            IAppDownloadModel model = (IAppDownloadModel) iDownloadCheck.getModel();
            // The item's availability check runs only when the app needs a newer SDK than the
            // device has; otherwise the version step passes.
            if (model.getRunVersionCode() > Build.VERSION.SDK_INT) {
                result = iDownloadCheck.isAvailable(context);
            }
            // Short-circuiting keeps the order: once a step fails, the later steps, including
            // storage selection, are skipped.
            result = result && DownloadHelper.canDownload(context, iDownloadCheck);
            result = result && DownloadHelper.prepareDownload(context, iDownloadCheck);
            if (result) {
                // Even when every check passes, the download starts only if the item can display.
                if (iDownloadCheck.canDisplay(context)) {
                    iDownloadCheck.onStartDownload();
                }
            }
        }
    }

    /**
     * 通知游戏下载状态
     */
    public static void notifyDownloadState(String uniquely, IDownloadUIChangedListener downloadChangedListener) {
        // Nothing is reported without a listener or with an empty package name.
        if (downloadChangedListener != null && !TextUtils.isEmpty(uniquely)) {
            DownloadTask task = DownloadManager.getInstance().getTask(uniquely);
            // An installed package that has no task reports installed with a null task.
            if (PackageHelper.isInstalled(uniquely) && task == null) {
                downloadChangedListener.onInstalled(task);
            } else if (task != null) {
                // Statuses 0 to 3, 7 and 12 count as running, 4 and 10 as success, 14 to 18 as the
                // unpack, install and patch stages, and any status not listed as failure.
                switch (task.getStatus()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                    case 12:
                        downloadChangedListener.onRunning(task);
                        break;
                    case 4:
                        downloadChangedListener.onSuccess(task);
                        break;
                    case 5:
                        // For status 5, installed wins; otherwise the task reports success only if
                        // its saved file still exists, and cancel if it does not.
                        if (PackageHelper.isInstalled(uniquely)) {
                            // 当前游戏已安装，提供再次安装入口
                            downloadChangedListener.onInstalled(task);
                        } else {
                            // 文件可能不存在，进行可用性检查
                            String savePath = task.getFilePath();
                            if (savePath != null && new File(savePath).exists()) {
                                downloadChangedListener.onSuccess(task);
                            } else {
                                downloadChangedListener.onCancel(task);
                            }
                        }
                        break;
                    case 10:
                        downloadChangedListener.onSuccess(task);
                        break;
                    case 11:
                        // For status 11 there is no file check: the task reports either installed
                        // or cancelled.
                        if (PackageHelper.isInstalled(uniquely)) {
                            downloadChangedListener.onInstalled(task);
                        } else {
                            downloadChangedListener.onCancel(task);
                        }
                        break;
                    case 14:
                        downloadChangedListener.onUnpackPPKReady(task);
                        break;
                    case 15:
                        downloadChangedListener.onUnpackPPKing(task);
                        break;
                    case 16:
                        downloadChangedListener.onUnpackPPKFail(task);
                        break;
                    case 17:
                        downloadChangedListener.onInstalling(task);
                        break;
                    case 18:
                        downloadChangedListener.onPatching(task);
                        break;
                    default:
                        downloadChangedListener.onFailure(task);
                }
            } else {
                // With no task and no installed package, cancel is reported with a null task.
                downloadChangedListener.onCancel(task);
            }
        }
    }

    /**
     * 获取下载任务
     */
    public static DownloadTask obtainTask(Context context, DownloadCheckItem iDownloadCheck) {
        return createOrResumeTask(context, iDownloadCheck, null, null);
    }

    /**
     * Synchronized so that two callers cannot each create a task for the same package at once.
     * Returns null when the item, its model or its URL is missing.
     */
    public static synchronized DownloadTask createOrResumeTask(Context context, DownloadCheckItem iDownloadCheck, View targetView, Rect targetRect) {
        DownloadTask task = null;
        if (iDownloadCheck != null) {
            IDownloadModel downloadModel = iDownloadCheck.getModel();
            if (downloadModel != null) {
                String downloadUrl = downloadModel.getDownloadUrl();

                if (!TextUtils.isEmpty(downloadUrl)) {
                    if (context != null && targetView != null && targetRect != null) {
                        // Drawing happens only when context, view and rect are all given, so
                        // obtainTask never draws; it runs before the task lookup.
                        iDownloadCheck.drawItem(context, targetView, targetRect);
                    }
                    String uniquely = downloadModel.getPackageName();
                    // Tasks are looked up by package name; a found task whose URL differs is not
                    // reused, and the code falls through to create a new one.
                    task = DownloadManager.getInstance().getTask(uniquely);

                    // task不为空，并下载链接相同，尝试重新下载/执行操作
                    if (task != null && task.getDownloadUrl().equals(downloadUrl)) {
                        // 检查存储文件，如果文件存在不重新下，直接反馈回去
                        if (task.getStatus() == 4
                                || task.getStatus() == 5
                                || task.getStatus() == 11) {
                            // 检查文件
                            String savePath = task.getFilePath();
                            if (savePath != null && new File(savePath).exists()) {
                                return task;
                            } else {
                                DownloadManager.getInstance().removeTask(task);
                            }
                        } else {
                            // Any other status resumes the existing task instead of creating one.
                            DownloadManager.getInstance().resumeTask(task);
                            return task;
                        }
                    }
                    // Reached for a new package, a changed URL or a finished task whose file is
                    // gone; the new task is stored, added to the manager and announced on the bus
                    // under tag.download.begin.
                    task = DownloadTaskStore.createTask(downloadModel, iDownloadCheck);
                    // 加入任务列表
                    DownloadManager.getInstance().addTask(task);

                    // 任务创建成功，发送下载开始通知
                    RxBus.get().post("tag.download.begin", task);
                }
            }
        }
        return task;
    }
}
