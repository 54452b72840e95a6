/*
 * Drives the upgrade flow: checkUpdate sends the channel code to the version check, decides from
 * the reply and stored preferences whether to prompt, and hands the decision to the view, which
 * calls back downloadApk or installApk. Preferences carry state between runs: the day's first
 * check time, whether that day's normal upgrade was prompted, and the version, name and path of
 * the last downloaded package. The static apkDownloaded flag records whether a newer package is
 * ready on disk. setView must run before any other call because it also loads the preference
 * helper used by downloads and validity checks.
 */
package com.m4399.biule.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.file.StorageUtils;
import com.m4399.biule.module.app.activity.ActivityDialogHelper;
import com.m4399.biule.module.base.image.viewer.SaveImageOnSubscribe;
import com.m4399.biule.module.settings.SettingsPresenter;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.ResourceUtils;
import com.m4399.biule.util.TimeFormatter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradePresenter implements UpgradeContract.Presenter {
    /**
     * 新版本apk是否已下载完成
     */
    public static boolean apkDownloaded = false;

    private UpgradeContract.View view;
    private PreferenceHelper fileCache;

    public void setView(UpgradeContract.View view) {
        this.view = view;
        fileCache = PreferenceHelper.getInstance();
    }

    /**
     * Saves into the market subdirectory under the file name taken from the URL, so the same URL
     * always reuses the same path; an empty or null URL does nothing.
     */
    @Override
    public void downloadApk(final UpgradeInfo info) {
        String downloadUrl = info.getDownloadUrl();
        if (downloadUrl == null || "".equals(downloadUrl)) {
            return;
        }

        String fileName = FileHelper.getFileName(downloadUrl);
        final String savePath = StorageUtils.getSubDirectory("/market") + "/" + fileName;
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(savePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable throwable) {
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Only completion is handled; the version, file name and path are
                        // persisted so a later check can offer the same package without
                        // downloading it again, then the view is asked to prompt install with the
                        // plain install dialog.
                        apkDownloaded = true;

                        fileCache.putInt(UpgradeInfo.KEY_DOWNLOADED_VERSION_CODE, info.getVersionCode());
                        fileCache.putString(UpgradeInfo.KEY_DOWNLOADED_FILE_NAME, fileName);
                        fileCache.putString(UpgradeInfo.KEY_DOWNLOADED_SAVE_PATH, savePath);
                        info.setApkPath(savePath);
                        if (view != null) {
                            view.onRemindInstallUpgrade(info, false);
                        }
                    }
                }).start();
    }

    /**
     * isManual marks a check the user started: it bypasses the once-per-day limit, reports
     * unavailability to the listener, and suppresses the promotional dialog after the prompt.
     */
    public void checkUpdate(final boolean isManual) {
        final String marketChannel = ChannelHelper.getMarketChannel();
        ApiManager
                .request(new CheckVersionRequest(marketChannel))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi api, String message, boolean dialog) {
                        // Casts the generic API back to the request type so the helpers below can
                        // read its update info and message.
                        showFailure((CheckVersionRequest) api, message, dialog);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleUpgradeResponse((CheckVersionRequest) api);
                    }

                    @Override
                    public void onFailureFirst(BaseApi api) {
                        onApiError((CheckVersionRequest) api);
                    }

                    @Override
                    public void onResult(BaseApi api) {
                        onResultDefault((CheckVersionRequest) api);
                    }

                    public void onApiError(CheckVersionRequest checkVersionRequest) {
                        handleCheckFailure(checkVersionRequest);
                    }

                    public void showFailure(CheckVersionRequest checkVersionRequest, String message, boolean dialog) {
                        super.showFailure(checkVersionRequest, message, dialog);
                        handleCheckFailure(checkVersionRequest);
                    }

                    public void handleUpgradeResponse(CheckVersionRequest checkVersionRequest) {
                        UpgradeInfo info = checkVersionRequest.getUpdateInfo();
                        int curVersionCode = info.getVersionCode();
                        String appVS = info.getUpgradeType();

                        boolean forceUpgrade;

                        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
                        long preCheckTime = preferenceHelper.getLong(UpgradeInfo.KEY_VERSION_CHECK_TIME, 0L);
                        long currentTime = System.currentTimeMillis();
                        boolean isSameDay = TimeFormatter.isSameDay(preCheckTime, currentTime);
                        boolean preVersionInfo = preferenceHelper.getBoolean(UpgradeInfo.KEY_VERSION_CHECK_STATUE, false);

                        OnUpgradeListener listener = UpgradeManager.getInstance().getListener();
                        if (listener != null) {
                            listener.onCheckSuccess();
                        }
                        // Runs before the type check, so the picture is cached even when no
                        // upgrade is offered; it sets picturePath synchronously only when the
                        // picture is already cached.
                        loadActivityPicture(info);
                        if (UpgradeInfo.TYPE_FORCE.equals(appVS)) {
                            forceUpgrade = true;
                        } else if (UpgradeInfo.TYPE_NORMAL.equals(appVS)) {
                            forceUpgrade = false;
                        } else {
                            // Any type other than force or normal, including the silent type or a
                            // missing value, ends the check with no prompt.
                            if (isManual && listener != null) {
                                listener.onUpgradeUnavailable();
                            }
                            return;
                        }

                        // 80：当前应用的版本号
                        if (80 >= curVersionCode) {
                            // A server version not newer than 80 means no package is pending, so
                            // the ready flag is cleared.
                            apkDownloaded = false;
                        }

                        // 普通更新在同一天内自动检查时只提示一次
                        if (isSameDay && (80 >= curVersionCode && !forceUpgrade) && !isManual) {
                            // Worked case: same day, server version 80, normal type, automatic
                            // check, so the prompted flag is reset and nothing is shown.
                            preferenceHelper.putBoolean(UpgradeInfo.KEY_VERSION_CHECK_STATUE, false);
                        } else {
                            // Worked case: server version 85, normal type, automatic check on a
                            // day whose flag is already true returns without a prompt; a manual
                            // check or a force upgrade falls through and prompts again.
                            if (isSameDay && (curVersionCode > 80 && !forceUpgrade) && !isManual && preVersionInfo) {
                                return;
                            } else {
                                preferenceHelper.putBoolean(UpgradeInfo.KEY_VERSION_CHECK_STATUE, true);
                                // The check time is stored only on a new day, so it keeps the
                                // day's first check time.
                                if (!isSameDay) {
                                    preferenceHelper.putLong(UpgradeInfo.KEY_VERSION_CHECK_TIME, currentTime);
                                }

                                // On the first automatic check of a day with no newer version, the
                                // promotional dialog is shown instead of any upgrade prompt.
                                if (!isSameDay && (80 >= curVersionCode)
                                        && !isManual && info.hasPicture()) {
                                    ActivityDialogHelper.showActivityDialog(info.getTitle(), info.getPicturePath(), info.getUpdateNote());
                                } else {
                                    // A matching package already on disk is offered for install
                                    // with the full message dialog (olderVersion true) rather than
                                    // downloaded again.
                                    if (isDownloadedApkValid(info) && curVersionCode > 80) {
                                        info.setApkPath(fileCache.getString(UpgradeInfo.KEY_DOWNLOADED_SAVE_PATH));
                                        view.onRemindInstallUpgrade(info, true);
                                        apkDownloaded = true;
                                    } else if (curVersionCode > 80) {
                                        // Otherwise a newer version is only announced; the view's
                                        // buttons trigger downloadApk.
                                        SettingsPresenter.setNewVersionAvailable(true);
                                        info.setManualCheck(isManual);
                                        view.onRemindUpgrade(info, false);
                                    } else if (listener != null && isManual) {
                                        listener.onUpgradeUnavailable();
                                    }
                                }
                            }
                        }
                    }

                    public void onResultDefault(CheckVersionRequest checkVersionRequest) {
                        super.onResult(checkVersionRequest);
                    }
                });
    }

    /**
     * Shared by both failure callbacks; does nothing if no listener is registered.
     */
    private void handleCheckFailure(CheckVersionRequest checkVersionRequest) {
        OnUpgradeListener listener = UpgradeManager.getInstance().getListener();
        if (listener != null) {
            listener.onCheckFailure(checkVersionRequest.getMessage());
        }
    }

    /**
     * 检查本地是否已下载该版本的安装包
     *
     * @return true 本地已有指定版本的安装包
     */
    private boolean isDownloadedApkValid(UpgradeInfo info) {
        boolean result = false;
        int curVersionCode = info.getVersionCode();
        String currentFileName = FileHelper.getFileName(info.getDownloadUrl());
        String historyFileName = fileCache.getString(UpgradeInfo.KEY_DOWNLOADED_FILE_NAME, null);
        // The default 80 makes a missing record fail the check below.
        int historyVersionCode = fileCache.getInt(UpgradeInfo.KEY_DOWNLOADED_VERSION_CODE, 80);
        // Valid only if the stored version is newer than 80 and equals the reply's version, the
        // stored file name equals the name from the reply's URL, and that file still exists in the
        // market subdirectory.
        if (historyVersionCode > 80 && historyVersionCode == curVersionCode
                && (historyFileName != null && currentFileName.equals(historyFileName))) {
            String apkPath = StorageUtils.getSubDirectory("/market") + "/" + historyFileName;
            File historyFile = new File(apkPath);
            if (historyFile.exists()) {
                result = true;
            } else {
                // A stale record whose file is gone is cleared, with version 0, so later checks
                // skip the file lookup.
                fileCache.putString(UpgradeInfo.KEY_DOWNLOADED_FILE_NAME, null);
                fileCache.putString(UpgradeInfo.KEY_DOWNLOADED_SAVE_PATH, null);
                fileCache.putInt(UpgradeInfo.KEY_DOWNLOADED_VERSION_CODE, 0);
            }
        }

        return result;
    }

    private void loadActivityPicture(UpgradeInfo info) {
        if (!info.hasPicture()) {
            return;
        }

        String pictureUrl = info.getPictureUrl();
        // 截取'~'之前的部分作为图片地址
        String cutPictureUrlFlag = "~";
        // Example: a picture URL "img/a.jpg~small" is stored under "img/a.jpg"; only the local
        // file name is cut, and Glide below still loads the full URL.
        int flagIndex = pictureUrl.indexOf(cutPictureUrlFlag.charAt(0));
        String statusPicture = pictureUrl;
        if (flagIndex != -1) {
            statusPicture = pictureUrl.substring(0, flagIndex);
        }

        String filePictureName;
        // For a remote picture the image host is removed and the rest of the path becomes the file
        // name; Uri.encode then turns its slashes into escapes so it stays a single path segment.
        if (ResourceUtils.isRemoteResource(statusPicture)) {
            filePictureName = statusPicture.replace(ApiEnvironment.getEnvConfig().getImageHost(), "");
        } else {
            filePictureName = FileHelper.getFileName(statusPicture);
        }
        String filePicturePath = StorageUtils.getSubDirectory("/picture");
        String savePath = FileHelper.joinPath(filePicturePath, Uri.encode(filePictureName));

        String path = fileCache.getString(UpgradeInfo.KEY_ACTIVITY_PICTURE_PATH, null);
        // Reuses the cached picture only when it was saved under this exact path and the file
        // still exists; otherwise the picture is downloaded again.
        if (savePath.equals(path) && new File(path).exists()) {
            info.setPicturePath(path);
            return;
        }

        Glide
                .with(Biule.getInstance().getApplicationContext())
                .load(pictureUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File cacheFile, GlideAnimation<? super File> glideAnimation) {
                        // The copy into the picture directory runs on an I/O thread and the
                        // resulting path is stored on the main thread; errors are ignored, so the
                        // preference keeps the previous path.
                        Observable.create(new SaveImageOnSubscribe(pictureUrl, cacheFile, "/picture"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onNext(Object result) {
                                        cachePicturePath((String) result);
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    public void cachePicturePath(String path) {
                                        fileCache.putString(UpgradeInfo.KEY_ACTIVITY_PICTURE_PATH, path);
                                    }
                                });
                    }
                });
    }

    @Override
    public void installApk(File apkFile) {
        // A missing file does nothing; with no current activity nothing is launched either.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }

        Activity activity = Biule.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Hands the file to the system package installer through a file URI with the APK MIME
            // type.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            activity.startActivityForResult(i, 100);
        }
    }

}
