/*
 * Maps DownloadTask objects to and from rows of DownloadProvider. createTask builds an unsaved
 * task from a model and a check item. insertTask and updateTask write ContentValues
 * asynchronously, while queryAllTasks and readTask rebuild tasks from a cursor. getTaskFile
 * resolves a task's download directory, and formatProgress builds a "current/total" label. The
 * static buffers copyBuffer and cachedChars are shared by getStringColumn and guarded by the class
 * lock that readTask and getStringColumn take.
 */
package com.m4399.download;

import android.content.ContentValues;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.text.TextUtils;

import com.m4399.download.provider.DownloadProvider;
import com.m4399.framework.manager.storage.StorageDirs;
import com.m4399.framework.manager.threadpool.ThreadCallback;
import com.m4399.framework.utils.FileUtils;
import com.m4399.framework.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DownloadTaskStore {
    /**
     * Holds the characters of the caller's value for comparison in getStringColumn; it is only
     * ever replaced by a larger buffer, never shrunk.
     */
    private static CharArrayBuffer cachedChars;
    /**
     * Receives each column's characters in getStringColumn; it is created once with room for 128.
     */
    private static CharArrayBuffer copyBuffer;

    /**
     * Returns null if either argument is null. The task it builds has no id, file path or status
     * set here; insertTask persists it.
     */
    public static DownloadTask createTask(IDownloadModel model, DownloadCheckItem checkItem) {
        if (model == null || checkItem == null)
            return null;

        DownloadTask task = new DownloadTask();

        //这几个参数都是序列化到DB中需要的参数
        task.setTotalSize(model.getDownloadSize());
        task.setPackageName(model.getPackageName());
        task.setAppName(model.getAppName());
        task.setIconUrl(model.getIconUrl());

        // The check item storage type goes into storageType. insertTask stores it in the "storage" column
        // and getTaskFile uses it to pick the base directory.
        task.setStorageType(checkItem.getStorageType());
        // createTime holds the creation time in milliseconds and is persisted as "createdate".
        task.setCreateTime(System.currentTimeMillis());

        // The check item's checked state becomes the network type, and DownloadManager treats
        // network type 1 as exempt from the mobile-data pause.
        task.setNetworkType(checkItem.getCheckedState());

        //设置下载地址
        task.setDownloadUrl(model.getDownloadUrl());

        //MD5
        task.setDownloadMd5(model.getDownloadMd5());

        // Optional fields come from the extra interfaces the model implements; a plain model
        // leaves them at the task's defaults.
        if (model instanceof IAppDownloadModel) {
            task.setTag(((IAppDownloadModel)model).getStatFlag());
        }

        //设置是否增量包
        if (model instanceof IDownloadPatchModel) {
            task.setPatch(((IDownloadPatchModel)model).isPatch());
        }

        if (model instanceof IUpgradeDownloadModel) {
            // Upgrade models are created already paused.
            task.setPaused(true);
        }

        // 设置下载可见性
        if (model instanceof IVisibleDownloadModel) {
            // visibility is persisted in the "visibility" column. countActiveVisibleTasks counts
            // active tasks where it is 1.
            task.setVisibility(((IVisibleDownloadModel)model).getVisible());
        }

        // 设置下载源类型 Source来标识
        if (model instanceof ISourceDownloadModel) {
            task.setDownloadMode(((ISourceDownloadModel)model).getDownloadSource());
        }

        return task;
    }

    /**
     * Rebuilds a task from the cursor's current row, with notifications paused for all the setters
     * and resumed at the end. A missing column throws IllegalArgumentException from
     * getColumnIndexOrThrow.
     */
    static synchronized DownloadTask readTask(Cursor cursor) {
        DownloadTask task = new DownloadTask();

        task.pauseNotifications();
        task.setId(getLongColumn(cursor, "_id"));

        //标准下载字段
        task.setDownloadUrl(getStringColumn(cursor, task.getDownloadUrl(), "url"));

        //设置是否静默下载
        task.setAutoInstall(getBooleanColumn(cursor, "auto_install"));

        //下载路径
        task.setFilePath(getStringColumn(cursor, task.getFilePath(), "path"));
        task.setMimeType(getStringColumn(cursor, task.getMimeType(), "mimetype"));

        task.setVisibility(getIntColumn(cursor, "visibility"));

        //任务状态
        task.setStatus(getIntColumn(cursor, "status"));
        // A stored status 15 is loaded as 14.
        if (task.getStatus() == 15) {
            task.setStatus(14);
        }

        task.setDownloadType(getIntColumn(cursor, "stat_source"));
        task.setTag(getStringColumn(cursor, task.getTag(), "stat_flag"));
        // With "" as the original, an empty column gives sizeCopied 0, which equals "".length(),
        // so "" itself is returned.
        task.setExtraJson(getStringColumn(cursor, "", "extra"));

        // Read here but applied with setDownloadMode further down.
        int downloadSource = getIntColumn(cursor, "source");

        task.setPatch(getBooleanColumn(cursor, "patch"));//是否增量包
        task.setDownloadMd5(getStringColumn(cursor, task.getPackageName(), "md5"));

        //下载相关信息
        task.setIconUrl(getStringColumn(cursor, task.getIconUrl(), "iconUrl"));
        task.setLastUpdateTime(getLongColumn(cursor, "lastmod"));
        task.setTotalSize(getLongColumn(cursor, "total_bytes"));
        task.setDownloadedBytes(getLongColumn(cursor, "current_bytes"));
        task.setAppName(getStringColumn(cursor, task.getAppName(), "title"));
        task.setFileName(getStringColumn(cursor, task.getFileName(), "description"));

        task.setDownloadMode(downloadSource);
        task.setPackageName(getStringColumn(cursor, task.getPackageName(), "packagename"));
        task.setEtag(getStringColumn(cursor, task.getEtag(), "etag"));
        task.setCreateTime(getLongColumn(cursor, "createdate"));
        task.setHost(getStringColumn(cursor, task.getHost(), "host"));

        // 下载队列模式
        task.setNetworkType(getIntColumn(cursor, "priority"));

        // 存储位置
        task.setStorageType(getIntColumn(cursor, "storage"));

        task.resumeNotifications();
        return task;
    }

    /**
     * A null task is ignored and an empty URL throws. The path and extra columns are not written
     * here; updateTask fills them. The insert is asynchronous, and callback receives the new row
     * id.
     */
    public static synchronized void insertTask(DownloadTask task, ThreadCallback<Long> callback) {
        if (task == null)
            return;

        if (TextUtils.isEmpty(task.getDownloadUrl())) {
            throw new IllegalArgumentException("URL should not be empty");
        }

        ContentValues values = new ContentValues();
        values.put("url", task.getDownloadUrl());
        values.put("mimetype", task.getMimeType());

        values.put("source", task.getDownloadMode());

        values.put("visibility", task.getVisibility());
        values.put("title", task.getAppName());
        values.put("packagename", task.getPackageName());
        values.put("md5", task.getDownloadMd5());
        values.put("iconUrl", task.getIconUrl());
        values.put("patch", task.isPatch());
        values.put("description", task.getFileName());

        //下载源
        values.put("stat_source", task.getDownloadType());
        values.put("stat_flag", task.getTag());

        values.put("status", task.getStatus());

        values.put("current_bytes", task.getDownloadedBytes());
        values.put("total_bytes", task.getTotalSize());
        values.put("lastmod", task.getLastUpdateTime());
        values.put("visibility", task.getVisibility());
        values.put("etag", task.getEtag());
        values.put("createdate", task.getCreateTime());
        values.put("host", task.getHost());

        values.put("priority", task.getNetworkType());
        values.put("storage", task.getStorageType());

        values.put("auto_install", task.isAutoInstall());
        DownloadProvider.buildUriMatcher().insertAsync(DownloadProvider.CONTENT_URI, values, callback);
    }

    /**
     * Updates the row addressed by task.getContentUri() asynchronously; columns not put here, such
     * as title, packagename and md5, keep their stored values.
     */
    public synchronized static void updateTask(DownloadTask task) {
        if (task == null)
            return;

        ContentValues values = new ContentValues();
        values.put("path", task.getFilePath());
        values.put("etag", task.getEtag());
        values.put("mimetype", task.getMimeType());

        values.put("status", task.getStatus());

        values.put("path", task.getFilePath());
        values.put("current_bytes", task.getDownloadedBytes());

        values.put("total_bytes", task.getTotalSize());
        values.put("lastmod", task.getLastUpdateTime());
        values.put("visibility", task.getVisibility());

        //更新host字段
        String host = task.getHost();
        // host and url are written together, and only when host is non-empty; otherwise both
        // columns keep their stored values.
        if (!TextUtils.isEmpty(host)) {
            values.put("host", host);
            values.put("url", task.getDownloadUrl());
        }

        values.put("priority", task.getNetworkType());
        values.put("storage", task.getStorageType());

        //更新外部数据
        JSONObject extraJson = task.getExtraJson();
        // The extra column is left unchanged when the task has no JSON.
        if (extraJson != null) {
            values.put("extra", extraJson.toString());
        }

        //更新是否静默安装状态
        values.put("auto_install", task.isAutoInstall());

        DownloadProvider.buildUriMatcher().updateAsync(task.getContentUri(), values, null, null, null);
    }

    /**
     * Returns the column text, reusing original when it is equal. With original null this is a
     * plain getString. Otherwise the text is copied into copyBuffer; a length difference returns a
     * new String at once, and equal lengths are compared char by char from the end. For example,
     * original "abc" against column "abd" has matching length 3 but differs at index 2, so a new
     * "abd" is returned; "abc" in both returns the original instance.
     */
    private synchronized static String getStringColumn(Cursor cursor, String original, String columnName) {
        final int index = cursor.getColumnIndexOrThrow(columnName);

        if (original == null) {
            return cursor.getString(index);
        } else {
            if (copyBuffer == null) {
                copyBuffer = new CharArrayBuffer(128);
            }
            final CharArrayBuffer buffer = copyBuffer;
            cursor.copyStringToBuffer(index, buffer);
            if (buffer.sizeCopied != original.length()) {
                return new String(buffer.data, 0, buffer.sizeCopied);
            } else {
                // cachedChars must hold sizeCopied chars for getChars, so it is reallocated only
                // when too small.
                if (cachedChars == null || cachedChars.sizeCopied < buffer.sizeCopied) {
                    cachedChars = new CharArrayBuffer(buffer.sizeCopied);
                }
                final char[] arrayCache = cachedChars.data;
                final char[] arrayBuffer = buffer.data;
                original.getChars(0, buffer.sizeCopied, arrayCache, 0);
                for (int i = buffer.sizeCopied - 1; i >= 0; i--) {
                    if (arrayCache[i] != arrayBuffer[i]) {
                        return new String(arrayBuffer, 0, buffer.sizeCopied);
                    }
                }
                return original;
            }
        }
    }

    private static boolean getBooleanColumn(Cursor cursor, String columnName) {
        // Any positive value counts as true; 0 or a negative value gives false.
        return Short.valueOf(cursor.getShort(cursor.getColumnIndexOrThrow(columnName))) > 0;
    }

    private static Integer getIntColumn(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    private static Long getLongColumn(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Returns the task's download directory, or null when it does not exist. Storage type 1 or 2 uses
     * the current storage dir and 0 uses the cache path. Any other value leaves the base path as
     * "".
     */
    public static File getTaskFile(DownloadTask task) {
        if (task == null)
            return null;

        //存储位置
        String baseStoragePath = "";
        int storageType = task.getStorageType();
        switch (storageType) {
            case 1:
            case 2:
                baseStoragePath = StorageDirs.getCurrentDir();
                break;
            case 0:
                baseStoragePath = StorageDirs.getCachePath();
                break;
        }

        //由downloadSource来判断放置到哪个目录目录
        String realDownloadPath = StorageDirResolver.resolveDirName(task.getDownloadMode());
        String downloadDir = StorageDirs.findWritableDir(baseStoragePath, realDownloadPath, 0);

        File file = new File(downloadDir);
        // Only cache storage is made accessible.
        if (storageType == 0) {
            FileUtils.makeAccessible(file);
        }

        return file.exists() ? file : null;
    }

    /**
     * Returns "" when total is 0; otherwise the short form of current and the full form of total,
     * joined by "/".
     */
    public static String formatProgress(long current, long total) {
        String totalBytes = StringUtils.formatFileSize(total);
        String currentBytes = StringUtils.formatFileSizeShort(current);
        return total != 0 ? currentBytes + "/" + totalBytes : "";
    }

    /**
     * Reads every provider row in cursor order. A null cursor yields an empty list, and the cursor
     * is closed even if readTask throws.
     */
    public static List<DownloadTask> queryAllTasks() {
        List<DownloadTask> tasks = new ArrayList<DownloadTask>();
        Cursor cursor = DownloadProvider.buildUriMatcher().query(DownloadProvider.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    DownloadTask task = DownloadTaskStore.readTask(cursor);
                    tasks.add(task);
                }
            } finally {
                cursor.close();
            }
        }
        return tasks;
    }
}
