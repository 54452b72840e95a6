/*
 * Asks the server whether a newer build exists. The constructor collects device and app details,
 * buildParams sends the installed version code, package name, check type and, for some channels,
 * the channel. handleResult then turns the reply's "upgrade" object into an AppUpgradeModel tagged
 * with the current type. It also keeps an optional top-level "lastVersion" and "lastVersionCode".
 * The latest-version getters prefer those top-level values and fall back to the parsed model.
 * setType must be called before loadPage, because both the request parameter and the created model
 * use the type.
 */
package com.m4399.upgrade.providers;

import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.ApiProvider;
import com.m4399.framework.swapper.interfaces.IStartupConfig;
import com.m4399.framework.utils.DeviceUtils;
import com.m4399.framework.utils.JsonUtils;
import com.m4399.upgrade.models.AppUpgradeModel;

import org.json.JSONObject;

/**
 * 获取升级的网络接口
 *
 */
public class AppUpgradeProvider extends ApiProvider {

    protected String deviceId;

    protected int sdkVersion;

    protected String uniqueId;

    protected String appVersion;

    protected String packageName;

    protected String channel;

    protected int versionCode;

    protected String lastVersion;

    /**
     * 0 means the reply carried no "lastVersionCode", which makes getLastVersionCode fall back to
     * the model.
     */
    protected int lastVersionCode = 0;

    protected String type;

    /**
     * Stays null until a reply containing "upgrade" has been handled.
     */
    private AppUpgradeModel upgradeModel;

    public AppUpgradeProvider() {
        initFields();
    }

    /**
     * 获取升级检查的类型（stable 或 latest）
     */
    public String getType() {
        return type;
    }

    /**
     * 设置升级检查的类型（stable 或 latest）
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 获取当前最新的Model
     */
    public AppUpgradeModel getUpgradeModel() {
        return upgradeModel;
    }

    /**
     * 获取当前的最新版本
     */
    public String getLatestVersion() {
        // Uses the model only when "lastVersion" was absent or empty, so a handled reply with an
        // "upgrade" object is needed first.
        return !TextUtils.isEmpty(lastVersion) ? lastVersion : upgradeModel.getVersion();
    }

    /**
     * 获取当前最新版本的VersionCode
     */
    public int getLastVersionCode() {
        // Example: a reply with "lastVersionCode": 0 or none at all returns upgradeModel's
        // versionCode, while 120 returns 120.
        return lastVersionCode == 0 ? upgradeModel.getVersionCode() : lastVersionCode;
    }

    /**
     * Runs from the constructor, so these values are captured once per provider instance.
     */
    protected void initFields() {
        uniqueId = (String) ConfigStore.getConfig(SysConfigKey.UNIQUEID);
        IStartupConfig config = BaseApplication.getApplication().getStartupConfig();
        versionCode = config.getVersionCode();
        deviceId = DeviceUtils.getDeviceModel();
        channel = config.getChannel();
        packageName = BaseApplication.getApplication().getPackageName();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    @Override
    public void loadPage(ILoadPageEventListener listener) {
        String api = "service/android/v2.0/app-upgrade.html";
        super.requestData(api, 1, listener);
    }

    protected AppUpgradeModel createModel(String type) {
        return new AppUpgradeModel(type);
    }

    @Override
    protected void handleResult(JSONObject jsonObjectResp) {
        if(jsonObjectResp.has("upgrade") ) {
            JSONObject upgradeObject = JsonUtils.getJsonObject("upgrade", jsonObjectResp);
            // createModel is an overridable hook, and it gets whatever type was set at the time
            // the reply arrives.
            upgradeModel = createModel(type);
            upgradeModel.parse(upgradeObject);
        }
        if (jsonObjectResp.has("lastVersion")) {
            lastVersion = JsonUtils.getString("lastVersion", jsonObjectResp);
        }
        if (jsonObjectResp.has("lastVersionCode")) {
            lastVersionCode = JsonUtils.getInt("lastVersionCode", jsonObjectResp);
        }
    }

    @Override
    protected void buildParams(String url, ArrayMap params) {
        // versionCode is the installed build's code, read from the startup config in initFields.
        params.put("versionCode", versionCode);
        params.put("package", packageName);
        params.put("type", type);
        //厂商版判断
        IStartupConfig config = BaseApplication.getApplication().getStartupConfig();
        // "qudao" is sent only when the startup config reports isDingzhiChannel, and its value is
        // the channel read fresh at request time.
        if(config.isDingzhiChannel()){
            params.put("qudao", config.getChannel());
        }
    }

    @Override
    protected void clearData() {}

    @Override
    public boolean shouldReadCache() {
        // Returning false sends every check to the network instead of reusing an earlier reply.
        return false;
    }
}
