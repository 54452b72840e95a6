/*
 * Holds one version-check reply and the local state the upgrade flow attaches to it. fromJson
 * builds an instance and fills it from three nested reply objects: version data under "i", the
 * download under "a" and the promotional tip under "t". Fields such as apkPath, picturePath and
 * manualCheck are not in the reply; the presenter sets them later as it finds a downloaded
 * package, a cached picture or a manual check. The KEY_ constants name the preference entries in
 * which the presenter persists download and check state across runs.
 */
package com.m4399.biule.upgrade;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class UpgradeInfo extends SceneModel {
    /**
     * Upgrade types compared against upgradeType; the presenter only prompts for TYPE_FORCE and
     * TYPE_NORMAL and treats any other value as no upgrade.
     */
    public static final String TYPE_FORCE = "1";
    public static final String TYPE_NORMAL = "2";
    public static final String TYPE_SILENT = "3";

    /**
     * 保存下载到本地的新版本的versionCode
     */
    public static final String KEY_DOWNLOADED_VERSION_CODE = "downloaded_version_code";
    /**
     * 保存下载到本地的新版本的文件名
     */
    public static final String KEY_DOWNLOADED_FILE_NAME = "downloaded_version_file_name";
    /**
     * Full path of the saved package, read back when a downloaded package is offered for install
     * again.
     */
    public static final String KEY_DOWNLOADED_SAVE_PATH = "downloaded_save_path";
    /**
     * Time in milliseconds of the first check of the day, and a flag marking whether that day's
     * normal upgrade was already prompted, so automatic checks prompt once per day.
     */
    public static final String KEY_VERSION_CHECK_TIME = "version_check_time";
    public static final String KEY_VERSION_CHECK_STATUE = "version_check_statue";
    /**
     * Local path of the last saved promotional picture, reused while the file still exists.
     */
    public static final String KEY_ACTIVITY_PICTURE_PATH = "activity_picture_path";
    public static final String KEY_SPLASH_ACTIVITY_PICTURE_PATH = "splash_activity_picture_path";

    /**
     * 唯一性，安装包保存的默认文件名可由downloadUrl升级拼接得到
     */
    private String downloadUrl = null;
    private String apkChecksum = null;
    private int versionCode;
    private String updateDescription = null;
    private String versionName;
    private String updateNote = null;
    private String pictureUrl = null;
    /**
     * Filled from the tip's "o" flag; gates both the picture download and every promotional
     * dialog.
     */
    private boolean hasPicture;
    private String title = null;

    /**
     * 版本更新类型：1强制升级，2普通更新
     */
    private String upgradeType = null;
    /**
     * 是否没有更新包
     */
    private boolean noUpdate;
    /**
     * Set only after the package is on disk, either when a download completes or when an earlier
     * download is found valid.
     */
    private String apkPath = null;
    /**
     * Set only when the picture is already cached at check time; a fresh download stores its path
     * in preferences, not here.
     */
    private String picturePath;

    /**
     * 手动检查更新时为true，此时关闭更新对话框后不弹出活动对话框
     */
    private boolean manualCheck;

    @Override
    protected void parse(JsonObject response) {
        JsonObject vsJson = JsonUtils.getJsonObject(response, "i");
        JsonObject downloadJson = JsonUtils.getJsonObject(response, "a");
        JsonObject tipsJson = JsonUtils.getJsonObject(response, "t");

        int versionCode = JsonUtils.getInt(vsJson, "v");
        String versionName = JsonUtils.getString(vsJson, "w");
        String updateDescription = JsonUtils.getString(vsJson, "m");
        String upgradeType = JsonUtils.getString(vsJson, "x");

        JsonUtils.getString(downloadJson, "i");
        JsonUtils.getString(downloadJson, "n");
        String url = JsonUtils.getString(downloadJson, "u");
        String checksum = JsonUtils.getString(downloadJson, "s");

        String updateNote = JsonUtils.getString(tipsJson, "m");
        String pictureUrl = JsonUtils.getString(tipsJson, "p");
        String title = JsonUtils.getString(tipsJson, "u");
        boolean displayLink = JsonUtils.getBoolean(tipsJson, "o");

        setVersionCode(versionCode);

        setVersionName(versionName);
        setUpgradeType(upgradeType);
        setUpdateDescription(updateDescription);
        setDownloadUrl(url);
        setApkChecksum(checksum);
        setUpdateNote(updateNote);
        setPictureUrl(pictureUrl);
        setTitle(title);
        setHasPicture(displayLink);

        // noUpdate depends only on whether the version object exists, not on the version code or
        // the upgrade type.
        if (vsJson == null) {
            setNoUpdate(true);
        } else {
            setNoUpdate(false);
        }
    }

    /**
     * Callers get a fully parsed instance; the no-argument constructor alone leaves every field at
     * its default.
     */
    public static UpgradeInfo fromJson(JsonObject response) {
        UpgradeInfo updateInfo = new UpgradeInfo();
        updateInfo.parse(response);
        return updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkChecksum() {
        return apkChecksum;
    }

    public void setApkChecksum(String apkChecksum) {
        this.apkChecksum = apkChecksum;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateNote() {
        return updateNote;
    }

    public void setUpdateNote(String updateNote) {
        this.updateNote = updateNote;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean hasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public boolean isNoUpdate() {
        return noUpdate;
    }

    public void setNoUpdate(boolean noUpdate) {
        this.noUpdate = noUpdate;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public boolean isManualCheck() {
        return manualCheck;
    }

    public void setManualCheck(boolean manualCheck) {
        this.manualCheck = manualCheck;
    }
}
