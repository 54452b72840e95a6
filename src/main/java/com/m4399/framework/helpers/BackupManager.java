/*
 * Copies the app's private shared_prefs, databases, cache and files directories under
 * /data/data/<package> into matching subdirectories of a backup folder, and copies them back on
 * restore. The constructor works out every source and destination path once. Backup creates the
 * backup root and then, synchronously or on the Rx io scheduler, clears each backup subdirectory
 * before copying into it. Restore runs only if the backup root exists, always works
 * asynchronously, and copies back without clearing first. Both paths handle databases, shared
 * prefs, cache and files in that order, and each step goes through copyDir, which only logs the
 * outcome.
 */
package com.m4399.framework.helpers;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.utils.FileUtils;
import com.m4399.framework.manager.storage.StorageDirs;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BackupManager {
    /**
     * Created lazily on the first getInstance call; since the constructor is public, other
     * instances can still be made directly.
     */
    private static BackupManager instance;


    private final String appDataDir;
    private final String backupDir;

    private String appSharedPrefsDir;
    private String appDatabasesDir;
    private String appCacheDir;
    private String appFilesDir;

    private String backupSharedPrefsDir;
    private String backupDatabasesDir;
    private String backupCacheDir;
    private String backupFilesDir;

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    public BackupManager() {
        // The data root comes from the package name, so a package com.example gives
        // /data/data/com.example.
        this.appDataDir = "/data/data/" + BaseApplication.getApplication().getPackageName();
        // The backup root is read from StorageDirs once, so an instance keeps using this path even
        // if the current storage dir changes later.
        this.backupDir = StorageDirs.getCurrentDir() + "/backup";

        this.appSharedPrefsDir = appDataDir + "/shared_prefs";
        this.appDatabasesDir = appDataDir + "/databases";
        this.appCacheDir = appDataDir + "/cache";
        this.appFilesDir = appDataDir + "/files";

        this.backupSharedPrefsDir = backupDir + "/shared_prefs";
        this.backupDatabasesDir = backupDir + "/databases";
        this.backupCacheDir = backupDir + "/cache";
        this.backupFilesDir = backupDir + "/files";
    }

    /**
     * create backup dir.
     */
    private void ensureBackupDir() {
        File backFile = new File(this.backupDir);
        if (!backFile.exists()) {
            backFile.mkdirs();
        }
    }

    /**
     * whether backup dir exists.
     *  @return true if backup dir exists
     */
    private boolean backupDirExists(){
        File backFile = new File(this.backupDir);
        return backFile.exists();
    }

    /**
     * async, quick backup for source.
     */
    public void backup() {
        backup(true);
    }

    /**
     * backup stored config file.
     *
     * @param isAsync run the backup on the io scheduler
     */
    public void backup(boolean isAsync) {
        // The mkdirs result inside ensureBackupDir is not checked, so a root that cannot be
        // created shows up only as failed copies in the log.
        if (!backupDirExists()){
            ensureBackupDir();
        }

        if (isAsync) {
            // The OnSubscribe never emits or completes and subscribe() takes no callbacks, so this
            // returns before copying finishes and the caller gets no completion signal.
            Observable.create(new Observable.OnSubscribe<Object>(){
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    backupDatabases();
                    backupSharedPrefs();
                    backupCache();
                    backupFiles();
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            // The synchronous path runs on the caller's thread in the same order as the async one.
            backupDatabases();
            backupSharedPrefs();
            backupCache();
            backupFiles();
        }
    }

    /**
     * async, quick restore for backup config file
     */
    public void restore() {
        // Without a backup root, restore returns quietly and leaves the app directories untouched.
        if (!backupDirExists()){
            return;
        }
        // Unlike backup, there is no synchronous variant, so callers cannot tell when restored
        // files are in place.
        Observable.create(new Observable.OnSubscribe<Object>(){
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                restoreDatabases();
                restoreSharedPrefs();
                restoreCache();
                restoreFiles();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * backup databases.
     */
    private void backupDatabases() {
            // Passing true deletes the old backup subdirectory first, so the backup reflects only
            // what the app holds now.
            copyDir(true, appDatabasesDir, backupDatabasesDir,"备份数据库文件成功:" + backupDatabasesDir ,"备份数据库文件失败");
    }

    /**
     * backup shared pres.
     */
    private void backupSharedPrefs() {
        copyDir(true, appSharedPrefsDir, backupSharedPrefsDir,"备份配置文件成功:" + backupSharedPrefsDir,"备份配置文件失败");
    }

    /**
     *  backup cache..
     */
    private void backupCache() {
        copyDir(true, appCacheDir, backupCacheDir,"备份缓存文件成功:" + backupCacheDir,"备份缓存文件失败");
    }

    /**
     * backup files.
     */
    private void backupFiles(){
        copyDir(true, appFilesDir, backupFilesDir,"备份缓存files文件成功:" + backupFilesDir,"备份缓存files文件失败");
    }

    /**
     * restore databases.
     */
    private void restoreDatabases(){
        // Passing false copies over the live directory without deleting it, so files that exist
        // only in the app directory survive a restore.
        copyDir(false, backupDatabasesDir, appDatabasesDir,"恢复数据库文件成功","恢复数据库文件失败");
    }

    /**
     * restore shared prefs.
     */
    private void restoreSharedPrefs() {
        copyDir(false, backupSharedPrefsDir, appSharedPrefsDir,"恢复配置文件成功","恢复配置文件失败");
    }

    /**
     * restore cache
     */
    private void restoreCache() {
        copyDir(false, backupCacheDir, appCacheDir,"恢复缓存文件成功","恢复缓存文件失败");
    }

    /**
     * restore files.
     */
    private void restoreFiles() {
        copyDir(false, backupFilesDir, appFilesDir,"恢复缓存files文件成功","恢复缓存files文件失败");
    }

    /**
     * copy dir to
     *  @param needDelOldFile delete the destination dir before copying
     * @param fromDir source dir
     * @param destDir destination dir
     * @param success success message (unused)
     * @param failed failure message (unused)
     */
    private final void copyDir(boolean needDelOldFile, String fromDir, String destDir, String success, String failed) {
        // For example, backupDatabases deletes <backup>/databases before copying the app databases
        // into it.
        if (needDelOldFile) {
            FileUtils.deleteRecursively(new File(destDir));
        }
        // Callers get no return value, so a failed category does not stop the ones after it.
        if (FileUtils.copyDirectory(fromDir, destDir)) {
            Timber.i("copy succeed");
        } else {
            Timber.i("copy failed");
        }
    }
}
