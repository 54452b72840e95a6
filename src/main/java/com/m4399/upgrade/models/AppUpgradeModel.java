/*
 * Holds one upgrade entry returned by the server. parse fills the fields from a JSON object, and
 * download code then reads them through the IDownloadModel and IVisibleDownloadModel getters. The
 * check type given to the constructor does not come from the JSON, and it alone decides
 * getVisible. The object crosses component boundaries as a Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same fields in the same order.
 */
package com.m4399.upgrade.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.m4399.download.IDownloadModel;
import com.m4399.download.IVisibleDownloadModel;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.models.JsonModel;
import com.m4399.framework.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 升级任务的Model，同时实现了{@link IVisibleDownloadModel}和{@link IDownloadModel}
 *
 */
public class AppUpgradeModel extends JsonModel implements Parcelable, IDownloadModel, IVisibleDownloadModel{
    /**
     * Filled from "appname" and written to the parcel, but getAppName ignores it and returns the
     * package name instead.
     */
    protected String appName = "";//appname
    protected String md5 = "";
    protected String iconUrl = "";
    protected String version = "";
    protected long downloadSize = 0l;// 单位为byte
    protected boolean forceUpgrade = false;
    protected int versionCode = 0;
    protected String downloadUrl = "";//downurl
    protected String appLog = "";
    /**
     * The public constructor always overwrites this default, so "stable" only remains if a caller
     * passes it.
     */
    protected String type = "stable";//检查升级的类型
    protected boolean stable;

    /**
     * 构造方法
     *
     * @param type 检查升级的类型（stable 或 latest）
     */
    public AppUpgradeModel(String type) {
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * to both at the same position, or every later value is read misaligned.
     */
    protected AppUpgradeModel(Parcel in) {
        appName = in.readString();
        md5 = in.readString();
        iconUrl = in.readString();
        version = in.readString();
        downloadSize = in.readLong();
        forceUpgrade = in.readByte() != 0;
        versionCode = in.readInt();
        downloadUrl = in.readString();
        appLog = in.readString();
        type = in.readString();
        stable = in.readByte() != 0;
    }

    /**
     * 升级信息中的stable标记
     */
    public boolean isStable() {
        return stable;
    }

    /**
     * 获取应用名，目前使用的是包名
     */
    @Override
    public String getAppName() {
        // Derived from the running application, so every instance reports the same name whatever
        // the server sent.
        return getPackageName();
    }

    /**
     * 获取下载的md5值
     */
    @Override
    public String getDownloadMd5() {
        return md5;
    }

    /**
     * 获取下载地址
     */
    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 获取下载文件的大小，没有这个值时返回0，单位为byte
     */
    @Override
    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * 获取应用包名
     */
    @Override
    public String getPackageName() {
        // Taken from the running application, not from the JSON, so the download always targets
        // this app's own package.
        return BaseApplication.getApplication().getPackageName();
    }

    /**
     * 获取应用的图标地址
     */
    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取最新的版本名称
     */
    public String getVersion() {
        return version;
    }

    /**
     * 获取最新的应用的VersionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取更新日志
     */
    public String getAppLog() {
        return appLog;
    }

    /**
     * 检测最近的新版本是否强制更新的版本<br/>
     * true:强制更新;false:普通更新
     */
    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    /**
     * 获取当前检查更新的类型
     */
    public String getType() {
        return this.type;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // Each field changes only when its key is present, so a missing key keeps the default or
        // the previously parsed value.
        if (jsonObject.has("version")) {
            version = JsonUtils.getString("version", jsonObject);
        }
        if (jsonObject.has("versioncode")) {
            versionCode = JsonUtils.getInt("versioncode", jsonObject);
        }
        if (jsonObject.has("size_byte")) {
            downloadSize = JsonUtils.getLong("size_byte", jsonObject);
        }
        if (jsonObject.has("downurl")) {
            downloadUrl = JsonUtils.getString("downurl", jsonObject);
        }
        if (jsonObject.has("md5File")) {
            md5 = JsonUtils.getString("md5File", jsonObject);
        }
        if (jsonObject.has("applog")) {
            appLog = JsonUtils.getString("applog", jsonObject);
        }
        if (jsonObject.has("stable")) {
            stable = JsonUtils.getBoolean("stable", jsonObject);
        }
        if (jsonObject.has("forceUp")) {
            // The server sends an integer; only exactly 1 means forced, so 0, 2 or any other value
            // gives a normal upgrade.
            forceUpgrade = JsonUtils.getInt("forceUp", jsonObject) == 1;
        }
        if (jsonObject.has("appname")) {
            appName = JsonUtils.getString("appname", jsonObject);
        }
        if (jsonObject.has("icopath")) {
            iconUrl = JsonUtils.getString("icopath", jsonObject);
        }
    }

    @Override
    public boolean isEmpty() {
        // A response without "versioncode" leaves versionCode at 0 and makes the model count as
        // empty.
        return versionCode == 0;
    }

    /**
     * Nothing is reset here, so a reused instance keeps the fields from its last parse.
     */
    @Override
    public void clear() {

    }

    /**
     * 获取下载项目的可见类型：latest 为1，其余为2
     */
    @Override
    public int getVisible() {
        // Only the exact string "latest" gives 1; "stable", any other string or a null type gives
        // 2.
        return "latest".equals(type) ? 1 : 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field; booleans are stored as a single
        // byte, 1 or 0.
        dest.writeString(appName);
        dest.writeString(md5);
        dest.writeString(iconUrl);
        dest.writeString(version);
        dest.writeLong(downloadSize);
        dest.writeByte((byte) (forceUpgrade ? 1 : 0));
        dest.writeInt(versionCode);
        dest.writeString(downloadUrl);
        dest.writeString(appLog);
        dest.writeString(type);
        dest.writeByte((byte) (stable ? 1 : 0));
    }

    public static final Creator<AppUpgradeModel> CREATOR = new Creator<AppUpgradeModel>() {
        @Override
        public AppUpgradeModel createFromParcel(Parcel in) {
            return new AppUpgradeModel(in);
        }

        @Override
        public AppUpgradeModel[] newArray(int size) {
            return new AppUpgradeModel[size];
        }
    };
}
