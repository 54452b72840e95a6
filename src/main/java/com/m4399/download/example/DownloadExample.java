/*
 * Runs the upgrade flow end to end: checkNewest asks the server for the stable release and hands
 * the model, or the failure text, to a callback; download wraps that model in PackageModel, builds
 * a task with DownloadTaskStore, attaches a listener and queues the task in the DownloadManager
 * singleton. The returned task is the handle the caller keeps for pause, resume and cancel, which
 * delegate straight to the manager, and for verify once the file is complete.
 */
package com.m4399.download.example;

import android.content.Context;

import com.m4399.download.DownloadChangedKind;
import com.m4399.download.DownloadChangedListener;
import com.m4399.download.DownloadCheckItem;
import com.m4399.download.DownloadManager;
import com.m4399.download.DownloadTask;
import com.m4399.download.DownloadTaskStore;
import com.m4399.download.IDownloadModel;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.upgrade.models.AppUpgradeModel;
import com.m4399.upgrade.providers.AppUpgradeProvider;
import com.teldevia.updatecenter.utils.UpdateCenterUtils;

import org.json.JSONObject;

/**
 * 下载库和升级库的示例（应用本身没有调用它们）：向服务器查询最新版本（{@link AppUpgradeProvider}），
 * 用 {@link DownloadManager} 下载它的安装包，可以暂停、继续和取消，进度通过监听给出；下载完成后由
 * 更新中心（{@link UpdateCenterUtils}）校验安装包。
 */
public class DownloadExample {

    /**
     * 下载进度和状态的变化
     */
    public interface Listener {
        void onChanged(DownloadTask task);
    }

    /**
     * 查询结果
     */
    public interface UpgradeCallback {
        void onResult(AppUpgradeModel newest, String error);
    }

    /**
     * 向服务器查询最新版本（stable）
     */
    public static void checkNewest(final UpgradeCallback callback) {
        // A new provider per call, so concurrent checks don't share state; onSuccess reads the
        // model back from this same instance.
        final AppUpgradeProvider provider = new AppUpgradeProvider();
        provider.setType("stable");
        provider.loadPage(new ILoadPageEventListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess() {
                callback.onResult(provider.getUpgradeModel(), null);
            }

            @Override
            public void onFailure(Throwable error, int code, String content, int failureType, JSONObject result) {
                // On failure the callback gets a null model and the server's error content as the
                // message.
                callback.onResult(null, content);
            }
        });
    }

    /**
     * 开始下载最新版本的安装包，保存在应用的缓存目录
     */
    public static DownloadTask download(AppUpgradeModel newest, final Listener listener) {
        // PackageModel adapts the upgrade model to IDownloadModel for the download library.
        DownloadCheckItem<IDownloadModel> item = new DownloadCheckItem<IDownloadModel>(new PackageModel(newest));
        // 存储类型 0：应用的缓存目录；选中状态 1：也可以用移动网络下载
        item.setStorageType(0);
        item.setCheckedState(1);
        DownloadTask task = DownloadTaskStore.createTask(item.getModel(), item);
        task.addListener(new DownloadChangedListener() {
            @Override
            public void onDownloadChanged(DownloadChangedKind kind, DownloadTask task) {
                // Every change kind, progress included, is forwarded; the kind is dropped, so
                // listeners must read what they need from the task itself.
                listener.onChanged(task);
            }
        });
        // Hands the task to the DownloadManager singleton; the same task object is returned as the
        // handle for later calls.
        DownloadManager.getInstance().addTask(task);
        return task;
    }

    public static boolean pause(DownloadTask task) {
        return DownloadManager.getInstance().pauseTask(task);
    }

    public static boolean resume(DownloadTask task) {
        return DownloadManager.getInstance().resumeTask(task);
    }

    /**
     * 取消下载，并删除已下载的文件
     */
    public static boolean cancel(DownloadTask task) {
        return DownloadManager.getInstance().removeTask(task);
    }

    /**
     * 更新中心对安装包的校验：MD5 和签名都要相符
     */
    public static boolean verify(Context context, DownloadTask task) {
        // Uses the file path and MD5 recorded on the task, so it only makes sense once the
        // download has completed.
        return UpdateCenterUtils.verifyApkFile(context, task.getFilePath(), task.getDownloadMd5());
    }

    /**
     * 一个版本的安装包，作为下载模型
     */
    private static class PackageModel implements IDownloadModel {
        /**
         * Wrapped model; each IDownloadModel getter below forwards to it unchanged.
         */
        private final AppUpgradeModel model;

        PackageModel(AppUpgradeModel model) {
            this.model = model;
        }

        @Override
        public String getDownloadMd5() {
            return model.getDownloadMd5();
        }

        @Override
        public String getPackageName() {
            return model.getPackageName();
        }

        @Override
        public String getAppName() {
            return model.getAppName();
        }

        @Override
        public String getDownloadUrl() {
            return model.getDownloadUrl();
        }

        @Override
        public String getIconUrl() {
            return model.getIconUrl();
        }

        @Override
        public long getDownloadSize() {
            return model.getDownloadSize();
        }
    }
}
