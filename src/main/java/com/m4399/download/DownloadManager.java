/*
 * Keeps the process-wide set of download tasks keyed by package name, and exists only in the
 * process named by the ALLOW_DOWNLOAD_PROCESS manifest meta-data. On creation it registers on
 * RxBus, subscribes to network changes, reloads tasks from the database and restarts the
 * unfinished ones. addTask, pauseTask, resumeTask and removeTask change status codes, persist
 * through DownloadTaskStore or DownloadProvider, and hand work to DownloadHttpManager. Changes are
 * posted on the main thread as "tag.download.changed" events, except during a reload. Package
 * install and removal broadcasts update or drop the matching task. In Wi‑Fi-only mode, moving to
 * mobile data pauses tasks, and returning to Wi‑Fi restarts the ones remembered.
 */
package com.m4399.download;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.download.provider.DownloadProvider;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.manager.network.NetworkMonitor;
import com.m4399.framework.manager.network.NetworkType;
import com.m4399.framework.manager.threadpool.ThreadCallback;
import com.m4399.framework.rxbus.RxBus;
import com.m4399.framework.rxbus.annotation.Subscribe;
import com.m4399.framework.rxbus.annotation.Tag;
import com.m4399.framework.utils.DistinctArrayList;
import com.m4399.framework.utils.FileUtils;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 下载管理类
 */
public class DownloadManager {

    //保存当前存在的下载列表
    private ArrayMap<String, DownloadTask> tasksByPackage = new ArrayMap<String, DownloadTask>();

    /**
     * Stays null in any process not named by ALLOW_DOWNLOAD_PROCESS, so getInstance can return
     * null there.
     */
    private static DownloadManager instance;

    /**
     * 保存wifi断开而暂停的任务
     */
    private DistinctArrayList<DownloadTask> wifiPausedTasks = new DistinctArrayList<>();


    /**
     * Private and run once through initialize; registering on RxBus is what delivers
     * "tag.apk.changed" to onApkChanged, and network changes are handled on the main thread.
     */
    private DownloadManager() {
        //注册事件
        RxBus.get().register(this);
        //监听网络变化
        NetworkMonitor.observeChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NetworkType>() {
                    @Override
                    public void call(NetworkType networkType) {
                        onNetworkChanged(networkType);
                    }
                });
    }

    /**
     * Static synchronized locks the class, the same monitor initialize uses, so only one instance
     * is built; returns null when this process may not download.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            initialize();
        }

        return instance;
    }

    /**
     * 初始化下载管理器
     */
    public static void initialize() {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                //只在允许下载的进行添加
                if (canAllowDownloadProcess()) {
                    instance = new DownloadManager();
                    // Tasks are loaded only after instance is assigned; loadTasksFromDb restarts
                    // unfinished tasks through DownloadHttpManager.
                    instance.loadTasksFromDb();
                }
            }
        }
    }

    /**
     * Returns the live map itself, keyed by package name; changes made through it bypass the
     * database and change events.
     */
    public ArrayMap<String, DownloadTask> getTasks() {
        return tasksByPackage;
    }

    /**
     * Counts tasks that are active and have visibility 1; invisible or inactive ones are left out.
     */
    public int countActiveVisibleTasks() {
        int count = 0;
        for (DownloadTask task : tasksByPackage.values()) {
            if (task.isActive() && task.getVisibility() == 1) {
                count++;
            }
        }
        return count;
    }


    /**
     * Feeds every task to a new DownloadSizeCounter, which the caller reads for the totals.
     */
    public DownloadSizeCounter getTaskList() {
        DownloadSizeCounter result = new DownloadSizeCounter();
        for (DownloadTask task : tasksByPackage.values()) {
            result.accumulate(task);
        }

        return result;
    }

    /**
     * True while loadTasksFromDb runs, so rebuilding the list posts no per-task change events.
     */
    private boolean loading;

    /**
     * 通知界面刷新
     */
    synchronized void notifyChanged(DownloadTask task, final DownloadChangedKind kind) {
        if (!loading) {
            // The event is posted on the main thread under "tag.download.changed", carrying the
            // task and the kind of change.
            Observable.just(task).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    postChange(downloadTask);
                }

                public void postChange(DownloadTask task) {
                    RxBus.get().post("tag.download.changed", new DownloadChangedEvent(task, kind));
                }
            });
        }
    }

    /**
     * 获取Task
     */
    public DownloadTask getTask(String packageName) {

        // A plain lookup by package name that takes no lock; returns null when no task is held.
        return tasksByPackage.get(packageName);
    }

    /**
     * 将任务添加到任务列表中
     */
    public synchronized void addTask(
            final DownloadTask task) {
        // A null task is ignored, and an empty URL throws before anything is stored.
        if (task != null) {
            if (TextUtils.isEmpty(task.getDownloadUrl())) {
                throw new IllegalArgumentException("URL should not be empty");
            }

            // Only a package not yet present is added and inserted; a duplicate keeps the existing
            // entry, but the task passed in is still handed to DownloadHttpManager below.
            if (!tasksByPackage.containsKey(task.getPackageName())) {
                tasksByPackage.put(task.getPackageName(), task);
                // The insert runs asynchronously and sets the row id on the task only when it
                // completes, so the id is not available right after addTask returns.
                DownloadTaskStore.insertTask(task, new ThreadCallback<Long>() {
                    @Override
                    public void onCompleted(Long aLong) {
                        task.setId(aLong);
                    }
                });

                //刷新下载列表
                notifyChanged(task, DownloadChangedKind.Add);
            }

            //将任务放入到下载队列中进行下载
            DownloadHttpManager.getInstance().startDownload(task);
        }
    }

    /**
     * 暂停任务
     */
    public synchronized boolean pauseTask(DownloadTask task) {
        // Pausing needs a response handler and status 0, 1 or 2, and sets status 2 before
        // cancelling. Returns true only when both conditions hold, and false for a null task or
        // any other state.
        if (task != null) {
            boolean paused = false;
            DownloadResponseHandler responseHandler = task.getResponseHandler();
            if (responseHandler != null) {
                int status = task.getStatus();
                if (status == 1 ||
                        status == 0 ||
                        status == 2) {
                    task.setStatus(2);

                    //下载回调取消
                    responseHandler.cancel();
                    paused = true;
                }
            }

            return paused;
        }

        return false;
    }

    /**
     * 恢复下载
     */
    public synchronized boolean resumeTask(DownloadTask task) {
        // Only statuses 3, 7 and 8 resume: the task is set to 1 and restarted; any other status
        // returns false and changes nothing.
        if (task != null) {
            boolean resumed = false;
            int status = task.getStatus();
            if (status == 3
                    || status == 7
                    || status == 8) {

                task.setStatus(1);
                DownloadHttpManager.getInstance().startDownload(task);
                resumed = true;
            }
            return resumed;
        }

        return false;
    }

    /**
     * 删除任务并取消任务和删除文件
     */
    public synchronized boolean removeTask(DownloadTask task) {
        if (task != null) {
            // Only a task whose package is in the map is removed; otherwise the method returns
            // false.
            if (tasksByPackage.containsKey(task.getPackageName())) {
                // Status 6 is set first; then the handler, if there is one, is cancelled and its
                // file deleted. A task with no handler keeps its file.
                task.setStatus(6);

                DownloadResponseHandler responseHandler = task.getResponseHandler();
                if (responseHandler != null) {
                    //取消任务
                    responseHandler.cancel();

                    //删除文件
                    responseHandler.deleteDownloadFile(task);
                }

                //从任务列表当前移除该任务
                tasksByPackage.remove(task.getPackageName());

                //直接从数据库中删除
                DownloadProvider.buildUriMatcher().deleteAsync(task.getContentUri(), null, null, null);

                //刷新界面
                notifyChanged(task, DownloadChangedKind.Remove);
                return true;
            }
        }

        return false;
    }

    /**
     * 包安装事件
     */
    private void onPackageAdded(String packageName) {
        // Acts only on a held task in status 17, 4 or 10; other states and unknown packages are
        // ignored.
        if (TextUtils.isEmpty(packageName))
            return;

        DownloadTask task = getTask(packageName);
        if (task == null || (task.getStatus() != 17
                && task.getStatus() != 4
                && task.getStatus() != 10)) {
            return;
        }

        //安装完成之后，是否自动清理安装包
        boolean checked = (Boolean) ConfigStore.getConfig(DownloadConfigKey.IS_PACKAGE_AUTOCLEAR);
        Context context = BaseApplication.getApplication();
        // Deletes the package file and sets status 11 when auto-clear is on or the installed
        // package is this app itself; otherwise sets status 5. Either way the new status is
        // persisted.
        if (checked || packageName.equals(context.getPackageName())) {
            //需要删除安装包
            FileUtils.deleteFile(task.getFilePath());

            //修改当前状态为已删除
            task.setStatus(11);
        } else {
            task.setStatus(5);
        }

        DownloadTaskStore.updateTask(task);
    }

    /**
     * 包删除事件
     */
    private void onPackageRemoved(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return;

        DownloadTask task = getTask(packageName);
        if (task == null)
            return;

        // Uninstalling the app drops its task through removeTask, which cancels it and deletes its
        // file.
        removeTask(task);
    }

    @Subscribe(tags = {@Tag("tag.apk.changed")})
    public void onApkChanged(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String dataString = intent.getDataString();
        // Takes the text after the first ":" of the data string, so "package:com.a.b" gives
        // "com.a.b"; with no colon, indexOf returns -1 and the whole string is kept.
        String packageName = dataString.substring(dataString.indexOf(":") + 1);

        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            onPackageAdded(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            onPackageRemoved(packageName);
        }
    }

    /**
     * True only when the ALLOW_DOWNLOAD_PROCESS meta-data is set and the running process with this
     * pid has that name. Missing meta-data, a failed lookup or a null process list all give false.
     */
    private static boolean canAllowDownloadProcess() {
        Context context = BaseApplication.getApplication();

        //检查当前进程是否是允许下载的进程
        String allowDownloadProcessName = "";
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                allowDownloadProcessName = (String) bundle.get("ALLOW_DOWNLOAD_PROCESS");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(allowDownloadProcessName)) {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> pids = activityManager
                    .getRunningAppProcesses();

            if (pids != null) {
                int pid = android.os.Process.myPid();
                boolean allowDownloadProcess = false;
                for (ActivityManager.RunningAppProcessInfo info : pids) {
                    if (info.pid == pid
                            && allowDownloadProcessName.equals(info.processName)) {
                        allowDownloadProcess = true;
                        break;
                    }
                }

                return allowDownloadProcess;
            }
        }

        return false;
    }

    /**
     * 从数据库中加载出所有当前的下载信息
     */
    public synchronized void loadTasksFromDb() {
        // Holds the lock for the whole reload and clears the map first, so afterwards the map
        // holds only what the database returned.
        loading = true;
        //清空当前列表
        tasksByPackage.clear();

        //第一步：从数据库中加载出所有当前的下载信息
        List<DownloadTask> tasks = DownloadTaskStore.queryAllTasks();//加载出数据库中所有的下载数据
        if (tasks != null && tasks.size() > 0) {
            //第二步：开始根据下载状态进行下载
            for (DownloadTask task : tasks) {
                // Rows without a package name or URL are skipped and never enter the map.
                if (TextUtils.isEmpty(task.getPackageName())) {
                    continue;
                } else if (TextUtils.isEmpty(task.getDownloadUrl())) {
                    continue;
                }

                // Rows that share a package name overwrite each other, so the last one read stays.
                tasksByPackage.put(task.getPackageName(), task);

                // Statuses 0, 1, 7, 12 and 13 are restarted on load; all others stay as stored.
                switch (task.getStatus()) {
                    case 0:
                    case 1:
                    case 7:
                    case 12:
                    case 13:
                        //将任务放入到下载队列中进行下载
                        DownloadHttpManager.getInstance().startDownload(task);
                        break;
                }
            }
        }

        loading = false;
    }

    /**
     * When Wi‑Fi-only is off or DownloadHelper.sEnabled is set, nothing is paused and any
     * remembered tasks are forgotten.
     */
    private void onNetworkChanged(NetworkType networkType) {
        boolean isWifiOnly = (Boolean) ConfigStore.getConfig(DownloadConfigKey.IS_WIFI_DOWNLOAD);
        if (!isWifiOnly || DownloadHelper.sEnabled) {
            wifiPausedTasks.clear();
            return;
        }

        if (networkType.isMobileConnected()) {
            //所有流量任务暂停
            Collection<DownloadTask> downloadTasks = getTasks().values();
            // Uses the same monitor as pauseTask, which is reentrant here; tasks with network type
            // 1 and inactive tasks are left alone.
            synchronized (this) {
                for (DownloadTask task : tasksByPackage.values()) {
                    if (task.getNetworkType() == 1 || !task.isActive())
                        continue;

                    //保存准备下载的，如果wifi来的时候，快速恢复
                    if (task.getStatus() == 0
                            || task.getStatus() == 1) {
                        // Only tasks that were waiting or running (status 0 or 1) are remembered
                        // for Wi‑Fi; tasks in status 2 are paused but not restarted later.
                        wifiPausedTasks.add(task);
                    }

                    //暂停
                    pauseTask(task);
                }
            }
        } else if (networkType.isWifi()) {
            // Only remembered tasks still in status 3 are restarted; tasks now in any other status
            // are left alone, and the list is cleared afterwards.
            for (DownloadTask task : wifiPausedTasks) {
                if (task.getStatus() == 3) {
                    task.setStatus(1);
                    DownloadHttpManager.getInstance().startDownload(task);
                }
            }

            wifiPausedTasks.clear();
        }
    }

}
