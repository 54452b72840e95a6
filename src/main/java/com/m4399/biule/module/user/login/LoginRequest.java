/*
 * Sends user id, token and device id to user/login and parses the reply. The parsed reply gives
 * user info, a splash ad from "ad", server time "now", activity info and a version code from
 * version_info.v. The server time is stored in the user info. The request is not marked as
 * requiring login and sets connect, read and write timeouts of 10 each.
 */
package com.m4399.biule.module.user.login;

import com.google.gson.JsonObject;
import com.m4399.biule.module.app.activity.ActivityInfo;
import com.m4399.biule.module.app.launch.splash.SplashAd;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

/**
 * 登录
 */
public class LoginRequest extends JsonApi {
    /**
     * This starts as an empty UserInfo so the getter is non-null before any result arrives.
     */
    private UserInfo userInfo = new UserInfo();
    private SplashAd adInfo;
    private ActivityInfo activityInfo;
    private int versionCode;

    private int userId;
    private String token;
    private String deviceId;

    public LoginRequest(int userId, String token, String deviceId) {
        super();
        setPath("user/login");

        this.userId = userId;
        this.token = token;
        this.deviceId = deviceId;
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        userInfo = UserInfo.fromJson(jsonObject);
        adInfo = SplashAd.fromJson(JsonUtils.getJsonObject(jsonObject, "ad"));

        long timestamp = JsonUtils.getLong(jsonObject, "now");
        // The timestamp must be set after fromJson, because fromJson replaces the userInfo object.
        userInfo.setTimestamp(timestamp);

        activityInfo = ActivityInfo.fromJson(jsonObject);

        JsonObject versionCodeJsonObject = JsonUtils.getJsonObject(jsonObject, "version_info");
        // versionCode stays 0 until a result is parsed.
        versionCode = JsonUtils.getInt(versionCodeJsonObject, "v");
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("user_id", userId + "");
        params.put("token", token);
        params.put("device_id", deviceId);

        // sign=1 is added only when no sign-in time is recorded; otherwise the parameter is
        // absent.
        if (!UserManager.getInstance().hasSigninTime()) {
            params.put("sign", "1");
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public SplashAd getAdInfo() {
        return adInfo;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean requiresLogin() {
        // Returns false so this request can run before a user is logged in.
        return false;
    }

    @Override
    protected int getConnectTimeout() {
        // All three timeouts return 10; the unit is set by the JsonApi base class.
        return 10;
    }

    @Override
    protected int getReadTimeout() {
        return 10;
    }

    @Override
    protected int getWriteTimeout() {
        return 10;
    }
}
