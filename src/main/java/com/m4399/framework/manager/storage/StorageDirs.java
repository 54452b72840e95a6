/*
 * Keeps the app's storage choices in static fields filled once when the class loads. The internal
 * storage is the app cache directory plus the root path; the listed storages come from df output
 * on API 10 and below, or from the hidden StorageManager.getVolumePaths otherwise. Only existing,
 * writable directories reporting free space are kept. The current storage is chosen lazily, from
 * the ConfigStore priority or by selectStorage. getCurrentDir then finds or creates a writable app
 * directory under it through findWritableDir.
 */
package com.m4399.framework.manager.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.helpers.ShellUtils;
import com.m4399.framework.utils.EventReporter;
import com.m4399.framework.utils.FileUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 存储目录管理，用于更新、选择和获取Storage目录.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class StorageDirs {
    private static final int MAX_ATTEMPTS = 100;
    // Event key reported at most once per process, the first time findWritableDir has to try a
    // numbered name.
    private static final String BROKEN_REPORT_KEY = "app_sd_m4399_dir_broken";

    // Holds only volume storages; the internal storage is kept apart in internalStorage and never
    // appears in this list.
    private static List<StorageInfo> storages;
    // Set by selectStorage or lazily by resolveCurrentStorage; stays null until one of them runs.
    private static StorageInfo currentStorage;
    private static StorageInfo internalStorage;
    // Memoized by getCachePath; the static initializer fills it through initStorages before any
    // other call.
    private static String cachePath;
    private static boolean brokenReported = false;

    static {
        initStorages();
    }

    public static List<StorageInfo> getStorages() {
        return storages;
    }

    // Resolves the current storage first, so this also fixes currentStorage if it was still unset.
    public static String getCurrentDir() {
        StorageInfo storage = resolveCurrentStorage();
        return getStoragePath(storage);
    }

    // Returns an empty string for a null storage; otherwise the app directory named by the root
    // path under the storage, possibly with a numeric suffix.
    public static String getStoragePath(StorageInfo storage) {
        String path = "";
        if (storage != null) {
            String rootPath = BaseApplication.getApplication().getRootPath();
            path = findWritableDir(storage.getPath(), rootPath, 0);
        }
        return path;
    }

    public static String getCachePath() {
        if (TextUtils.isEmpty(cachePath)) {
            String cacheDir = BaseApplication.getApplication().getCacheDir().getPath();
            String rootPath = BaseApplication.getApplication().getRootPath();
            // Plain string concatenation with no separator added here, so the path relies on how
            // the root path is written.
            cachePath = cacheDir + rootPath;

            File cache = new File(cachePath);
            // Only one directory level is created by mkdir, so the cache directory itself must
            // already exist.
            if (!cache.exists()) {
                cache.mkdir();
                FileUtils.makeAccessible(cache);
            }
        }
        return cachePath;
    }

    public static String getCurrentStoragePath () {
        return resolveCurrentStorage().getPath();
    }

    // Tries the name, then the name followed by 1, 2 and so on up to 100, which is 101 directories
    // in all. For example, with name "app", attempt 0 uses "app" and attempt 3 uses "app3". An
    // existing entry counts as success without checking that it is a directory or writable.
    public static String findWritableDir(String parent, String name, int attempt) {
        if (attempt > 0 && !brokenReported) {
            EventReporter.onEventWithValue(BROKEN_REPORT_KEY, name);
            brokenReported = true;
        }

        String fullName = attempt == 0 ? name : name + attempt;
        File sd = new File(parent, fullName);
        if (sd.exists() || sd.mkdir()) {
            return sd.getAbsolutePath();
        } else {
            if (attempt + 1 <= MAX_ATTEMPTS)
                return findWritableDir(parent, name, attempt + 1);
            else
                return parent + name;
        }
    }

    // The internal type maps straight to internalStorage. Any other type returns the first list
    // entry of that type, or null if there is none.
    public static StorageInfo getStorageByType(int type) {
        if (type == StorageType.TYPE_INTERNAL)
            return internalStorage;

        for (StorageInfo info : storages) {
            if (info.getType() == type)
                return info;
        }
        return null;
    }

    // Checks in this order: internal storage, when asked for and it has room; then the first
    // listed storage of the requested type with room; then any listed storage with room. Internal
    // storage is never a fallback. A non-null result becomes the current storage, so later
    // getCurrentDir calls follow it. A null result leaves currentStorage unchanged.
    public static StorageInfo selectStorage(int storageType, long capacity) {
        StorageInfo storage;

        if (storageType == StorageType.TYPE_INTERNAL && internalStorage.hasSpaceFor(capacity))
            return internalStorage;

        storage = null;
        for (StorageInfo info : storages) {
            if (info.getType() == storageType &&
                    info.hasSpaceFor(capacity)) {
                storage = info;
                break;
            }
        }

        if (storage == null) {
            for (StorageInfo info : storages) {
                if (info.hasSpaceFor(capacity)) {
                    storage = info;
                    break;
                }
            }
        }
        if (storage != null && storage != currentStorage)
            currentStorage = storage;
        return storage;
    }

    // Priority 0 picks the first TYPE_EXTERNAL entry, and any other priority picks the first entry
    // of type 2. Without a match it falls back to the first entry in the list. If the list is
    // empty, a TYPE_EXTERNAL entry for Environment's external directory is created and appended.
    // The result is cached in currentStorage.
    private static StorageInfo resolveCurrentStorage() {
        if (currentStorage == null) {
            Integer priorityType = (Integer)ConfigStore.getConfig(SysConfigKey.STORAGE_PRIORITY);

            for (StorageInfo storage : storages) {
                if (priorityType == 0) {
                    if (storage.getType() == StorageType.TYPE_EXTERNAL) {
                        currentStorage = storage;
                        break;
                    }
                } else {
                    if (storage.getType() == 2) {
                        currentStorage = storage;
                        break;
                    }
                }
            }

            // 没有符合优先级的存储时使用列表中的第一个
            if (currentStorage == null && storages.size() > 0)
                currentStorage = storages.get(0);

            // fallback to use external storage directory
            if (currentStorage == null) {
                String externalPath = getExternalStoragePath();
                currentStorage = new StorageInfo(externalPath, StorageType.TYPE_EXTERNAL);
                storages.add(currentStorage);
            }
        }
        return currentStorage;
    }

    private static void initStorages() {
        storages = new ArrayList<>();
        // getCachePath runs here during static initialization, so cachePath is set before the
        // class is usable.
        internalStorage = new StorageInfo(getCachePath(), StorageType.TYPE_INTERNAL);

        String[] paths;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
            paths = listDfStorages();
        else
            paths = listVolumePaths();

        // Only listVolumePaths yields null. listDfStorages returns an empty array instead, which
        // leaves the list empty rather than falling back.
        if (paths == null) {
            // volume paths unavailable, use the external storage directory
            String path = getExternalStoragePath();
            if (!TextUtils.isEmpty(path)) {
                StorageInfo dir = new StorageInfo(path, StorageType.TYPE_EXTERNAL);
                storages.add(dir);
            }
        } else {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    File f = new File(path);
                    boolean isValid = f.exists() && f.isDirectory() && FileUtils.isWritable(f);
                    if (isValid) {
                        int type = 2;
                        // The raw volume path is compared with the external storage path; a match
                        // is typed TYPE_EXTERNAL and every other path gets type 2.
                        if (path.equals(getExternalStoragePath()))
                            type = StorageType.TYPE_EXTERNAL;

                        StorageInfo info = new StorageInfo(f.getAbsolutePath(), type);
                        // make sure the device really can get the size
                        if (info.getFreeSpace() > 0)
                            storages.add(info);
                    }
                }
            }
        }
    }

    // 从 df 命令的输出中取出包含 sdcard 的挂载路径
    private static String[] listDfStorages() {
        ArrayList<String> paths = new ArrayList<String>();
        final String result = ShellUtils.runCommand(new String[]{"df"}, false, true).output;
        if (!TextUtils.isEmpty(result)) {
            // Each df line mentioning sdcard is split on single spaces. The first token is taken
            // if it contains sdcard, otherwise the last token if it does. A line like "/mnt/sdcard
            // 1G ..." therefore yields "/mnt/sdcard".
            String[] lines = result.split("\n");
            for (String line : lines) {
                if (line.contains("sdcard")) {
                    String[] words = line.split(" ");
                    if (words.length > 0) {
                        int location = 0;
                        if (words[location].contains("sdcard")) {
                            paths.add(words[location]);
                            continue;
                        }
                        location = words.length - 1;
                        if (words[location].contains("sdcard"))
                            paths.add(words[location]);
                    }
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    // getVolumePaths 为隐藏接口，通过反射调用
    private static String[] listVolumePaths() {
        try {
            StorageManager sm = (StorageManager) BaseApplication.getApplication().getSystemService(Context.STORAGE_SERVICE);
            Method method = StorageManager.class.getDeclaredMethod("getVolumePaths");
            method.setAccessible(true);
            Object volumes = method.invoke(sm);
            // Any exception, or a result that is not a String[], ends in null, which makes
            // initStorages use the external storage directory instead.
            if (volumes != null && volumes instanceof String[])
                return (String[])volumes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
