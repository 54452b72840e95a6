/*
 * Holds the state of one download (identity, URLs, sizes, ETag, file path, numeric status and
 * extra JSON values) and pushes changes to registered listeners. Status changes go through
 * setStatus, and byte counts through setDownloadedBytes, which throttles progress events in
 * updateProgress and refreshes the speed text. Listeners live in a set guarded by its own lock and
 * are called from a snapshot; pauseNotifications silences them. The response handler is linked
 * through a weak reference, and compareTo orders tasks by status and then by id.
 */
package com.m4399.download;

import android.content.ContentUris;
import android.net.Uri;

import com.m4399.download.provider.DownloadProvider;
import com.m4399.framework.utils.JsonUtils;
import com.m4399.framework.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask implements IDownloadModel, Comparable<DownloadTask> {
    /**
     * Weak, so the task does not keep a finished handler alive; getResponseHandler returns null
     * once the handler has been collected.
     */
    private WeakReference<DownloadResponseHandler> responseHandler;
    // 自动安装
    private boolean autoInstall = true;

    /** 下载的ID */
    private long databaseId;
    /** 文件总长度 */
    private long totalSize = 0;
    /** 当前下载长度 */
    private long downloadedBytes;
    /** 文件名字 */
    private String fileName;
    /** 文件md5 */
    private String downloadMd5;
    /** 应用包名*/
    private String packageName;
    /**应用名*/
    private String appName= "temp";
    /** 下载地址*/
    private String downloadUrl;
    /** 应用图标*/
    private String iconUrl;
    /** 是否是增量包*/
    private boolean patch = false;
    private String speedText = "0B/S";
    /** 最后一次更新时间*/
    private  long lastUpdateTime;

    /** 下载类型 */
    private int downloadType;
    private int storageType = 1;
    private int failCount = 0;

    /** 当前的状态 */
    private int status = 1;
    /** 下载模式 */
    private int downloadMode = 0;
    private int visibility = 1;
    /** 错误码 */
    private int errorCode;
    /** 下载失败重试次数 */
    private int retryCount;
    /** 文件存储路径 */
    private String filePath = "";
    /** 网络类型 */
    private int networkType = 0;
    /** 创建时间（毫秒） */
    private long createTime;

    /**
     * Progress, in tenths of a percent, at the last progress notification.
     */
    private int lastPercent;

    /** 原始包URI */
    private String contentLocation;

    private String mimeType;

    private String host;

    /** 服务端的ETag标识*/
    private String etag;

    /**
     * Baseline time and byte count used by updateSpeed.
     */
    private long lastSpeedTime;

    private long lastSpeedBytes;

    /** 下载是否被暂停 */
    private boolean paused;

    /** 存储下载任务的总通知 */
    private Set<DownloadChangedListener> listeners;

    private JSONObject extraJson;

    // 为 true 时不通知监听者
    private boolean notificationsSuppressed;

    {
        // Runs before any constructor body, so the listener set and the extra JSON exist from the
        // start.
        listeners  = new HashSet<>();
        extraJson = new JSONObject();
    }

    /**
     * 排序按状态>id
     * @param another 另一个下载任务
     * @return 比较结果
     */
    @Override
    public int compareTo(DownloadTask another) {
        return compareByStatus(another);
    }

    public void addListener(DownloadChangedListener listener) {

        // Every change to the set holds this lock, the same one notifyListeners uses for its
        // snapshot; null and duplicate listeners are ignored.
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void setListener(DownloadChangedListener listener) {
        synchronized (listeners) {
            // Replaces every listener with this one; a null argument leaves the set unchanged.
            if (listener != null) {
                listeners.clear();
                listeners.add(listener);
            }
        }
    }

    public void removeListener(DownloadChangedListener listener) {
        synchronized (listeners) {
            if (listener != null && listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public long getId() {
        return this.databaseId;
    }

    public void setId(long id) {
        this.databaseId = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        // Null is ignored, so the path is never null and starts as the empty string that the
        // response handler treats as "no path yet".
        if (filePath != null) {
            this.filePath = filePath;
        }
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getVisibility() {
        return this.visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Only a real change notifies: the task's own listeners first, then DownloadManager. The
        // manager is told even while listener notifications are paused.
        if (this.status != status) {
            this.status = status;
            notifyListeners(DownloadChangedKind.Status);
            DownloadManager.getInstance().notifyChanged(this, DownloadChangedKind.Status);
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastModification) {
        this.lastUpdateTime = lastModification;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long currentBytes) {
        // An unchanged value skips updateProgress, so it neither notifies nor updates the speed.
        if (downloadedBytes != currentBytes) {
            downloadedBytes = currentBytes;
            updateProgress();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getDownloadMd5() {
        return downloadMd5;
    }

    public void setDownloadMd5(String downloadMd5) {
        this.downloadMd5 = downloadMd5;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public long getDownloadSize() {
        return getTotalSize();
    }

    public boolean isPatch() {
        return patch;
    }

    public void setPatch(boolean patch) {
        this.patch = patch;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getContentLocation() {
        return contentLocation;
    }

    void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    /** 获取下载资源的 URI */
    public Uri getContentUri() {
        return ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, databaseId);
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    /** 返回创建时间 */
    public long getCreateTime() {
        return createTime;
    }

    /** 设置创建时间 */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProgressText() {
        // Truncates toward zero: 25.9 shows as 25%.
        int progress = (int) this.calculateProgress();
        return progress + "%";
    }

    public int getProgressTenths() {
        return (int) (this.calculateProgress() * 10);
    }

    private float calculateProgress() {
        float progress = 0;
        // Stays 0 unless both counts are positive; 250 of 1000 bytes gives 25.0, which is 25% and
        // 250 tenths.
        if (this.downloadedBytes > 0 && this.totalSize > 0) {
            progress = (float) (this.downloadedBytes * 1.0 / this.totalSize * 100F);
        }
        return progress;
    }

    public void pauseNotifications(){
        this.notificationsSuppressed = true;
    }

    public void resumeNotifications(){
        this.notificationsSuppressed = false;
    }

    /** 新建任务时关联下载句柄 */
    void setResponseHandler(DownloadResponseHandler responseHandler) {
        if (responseHandler != null) {
            this.responseHandler = new WeakReference<>(responseHandler);
        }
    }

    DownloadResponseHandler getResponseHandler() {
        return this.responseHandler != null ? this.responseHandler.get() : null;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getStorageType() {
        return storageType;
    }

    public boolean isActive() {
        // True for statuses 0, 1, 2, 3, 7, 8 and 12. Any other status, such as 4 set after a
        // verified download, is not active.
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 8:
            case 7:
            case 12:
                return true;
            default:
                return false;
        }
    }

    public String getSpeedText() {
        return speedText;
    }

    public void updateProgress() {
        long current = System.currentTimeMillis();

        boolean needNotifyDownloadListener = false;
        // Notifies when progress grew by at least a tenth of a percent, or when 100 ms have passed
        // since the last notification. lastUpdateTime starts at 0, so the first change always
        // notifies.
        if (getProgressTenths() - lastPercent >= 1 || ((current - getLastUpdateTime()) >= 100)) {
            lastPercent = getProgressTenths();
            updateSpeed(); //更新速度
            needNotifyDownloadListener = true;
            setLastUpdateTime(current);
        }
        if (needNotifyDownloadListener) {
            notifyListeners(DownloadChangedKind.Progess);
        }
    }

    private void notifyListeners(DownloadChangedKind kind) {
        if (notificationsSuppressed) {
            return;
        }
        Object[] items = null;

        // The snapshot is taken under the lock and the listeners are called outside it, so a
        // listener can add or remove listeners during its callback. An exception from one listener
        // is printed and the rest still run.
        synchronized (listeners) {
            items = listeners.toArray();
        }

        if (items == null) return;

        for (Object item : items) {
            try {
                DownloadChangedListener listener = (DownloadChangedListener) item;
                if (listener != null) {
                    listener.onDownloadChanged(kind, this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void updateSpeed() {
        // The first call only records a baseline.
        if (lastSpeedBytes == 0 && lastSpeedTime == 0) {
            lastSpeedTime = System.currentTimeMillis();
            lastSpeedBytes = getDownloadedBytes();
        }
        long bytes = getDownloadedBytes();
        // Counts whole seconds: under one second nothing changes, while 300000 bytes over 3 s
        // gives 100000 bytes per second, formatted by StringUtils.
        long time = (System.currentTimeMillis() - lastSpeedTime) / 1000;
        if (time > 0) {
            speedText = StringUtils.formatFileSize((bytes - lastSpeedBytes) / time) + "/S";
            lastSpeedBytes = bytes;
            lastSpeedTime = System.currentTimeMillis();
        }
    }

    public int compareByStatus(DownloadTask rhs) {
        int sc = getStatus();
        int oc = rhs.getStatus();
        if (sc == oc) {
            // Equal statuses order by id (ids 5 and 9 give -4); otherwise the lower status number
            // sorts first.
            return (int) (getId() - rhs.getId());
        }else {
            return sc-oc;
        }
    }

    public void incrementFailCount() {
        failCount++;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public <T>T getExtra(String key) {
        T value = null;
        if (extraJson.has(key)) {
            try {
                // The cast is unchecked, so a value of another type surfaces as a
                // ClassCastException where the caller uses it; a missing key gives null.
                value = (T) extraJson.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    protected JSONObject getExtraJson() {
        return this.extraJson;
    }

    protected void setExtraJson(String json) {
        // Replaces the whole extra object with the parsed JSON.
        this.extraJson = JsonUtils.parseJsonObject(json);
    }

    public <T>void putExtra(String key, T value) {
        try {
            this.extraJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each put persists the entire task through DownloadTaskStore.
        DownloadTaskStore.updateTask(this);
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}
