/*
 * Asks the server for a UDID by POSTing device identifiers read from ConfigStore. buildParams
 * fills deviceId, mac, androidId and model from the stored system config. handleResult pulls the
 * "udid" string out of the response into the udid field. getUdid returns that field, and clearData
 * resets it to empty.
 */
package com.m4399.framework.providers.udid;

import android.support.v4.util.ArrayMap;

import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.net.RequestType;
import com.m4399.framework.providers.ApiProvider;
import com.m4399.framework.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 向服务器申请应用安装后的唯一编号（UDID）
 */
public class UdidDataProvider extends ApiProvider {

    private String udid = "";

    /**
     * 服务器返回的UDID，未获取时为""
     */
    public String getUdid() {
        return udid;
    }

    @Override
    public void loadPage(ILoadPageEventListener listener) {
        requestData("service/android/v1.0/udid.html", RequestType.POST, listener);
    }

    @Override
    protected void buildParams(String url, ArrayMap<String, Object> params) {
        params.put("deviceId", ConfigStore.getConfig(SysConfigKey.UNIQUEID));
        params.put("mac", ConfigStore.getConfig(SysConfigKey.MAC_ADDRESS));
        params.put("androidId", ConfigStore.getConfig(SysConfigKey.ANDROID_ID));
        params.put("model", ConfigStore.getConfig(SysConfigKey.DEVICE_NAME));
    }

    @Override
    protected int getRequestType() {
        return 4;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void handleResult(JSONObject result) {
        // The field is overwritten on every handled result with whatever JsonUtils.getString
        // returns for the "udid" key, so a later result replaces an earlier value.
        udid = JsonUtils.getString("udid", result);
    }

    @Override
    protected void clearData() {
        udid = "";
    }

    @Override
    public boolean shouldReadCache() {
        return false;
    }
}
