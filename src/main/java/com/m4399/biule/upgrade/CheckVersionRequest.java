/*
 * Posts the version-check call to the "others/getlaunch" path with the caller's id added to the
 * default parameters, and keeps the UpgradeInfo parsed from the JSON reply.
 */
package com.m4399.biule.upgrade;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class CheckVersionRequest extends JsonApi {
    private UpgradeInfo updateInfo;
    private String appId;

    public CheckVersionRequest(String appId) {
        setPath("others/getlaunch");
        this.appId = appId;
    }

    @Override
    public JsonObject getResultJson() {
        return super.getResultJson();
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("id", appId);
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // Runs when a reply arrives; until then getUpdateInfo returns null.
        updateInfo = UpgradeInfo.fromJson(jsonObject);
    }

    public UpgradeInfo getUpdateInfo() {
        return updateInfo;
    }
}
