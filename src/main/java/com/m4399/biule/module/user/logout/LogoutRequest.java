/*
 * Describes the user/logout API call: the device id goes out as the device_id parameter, and the
 * JSON result is parsed into a UserInfo that LogoutTask reads through getUser.
 */
package com.m4399.biule.module.user.logout;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class LogoutRequest extends JsonApi {
    /**
     * Starts as an empty UserInfo, so getUser has a non-null value before onResultReceived runs.
     */
    private UserInfo user = new UserInfo();
    private String deviceId;

    public LogoutRequest(String deviceId) {
        setPath("user/logout");
        this.deviceId = deviceId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("device_id", deviceId);
    }

    @Override
    public void onResultReceived(JsonObject result) {
        this.user = UserInfo.fromJson(result);
    }

    public UserInfo getUser() {
        return user;
    }
}
