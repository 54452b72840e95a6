/*
 * Request to user/authorized that sends the identity fields as parameters and parses the reply
 * into a UserInfo.
 */
package com.m4399.biule.module.user.login;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * The response body is parsed into userInfo.
 */
public class AuthorizeRequest extends JsonApi {
    private String nickname;
    private int fromType;
    private String openId;
    private String deviceId;
    private String iconUrl;
    private String refreshToken;

    private UserInfo userInfo;

    public AuthorizeRequest(String nickname, int fromType, String openId, String iconUrl, String refreshToken) {
        super();
        setPath("user/authorized");
        this.nickname = nickname;
        this.fromType = fromType;
        this.openId = openId;
        this.iconUrl = iconUrl;
        this.refreshToken = refreshToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("nickname", nickname);
        // The int is turned into text by concatenation, so a fromType of 2 is sent as "2".
        params.put("user_from", "" + fromType);
        params.put("user_openid", openId);
        // deviceId is whatever setDeviceId stored before the parameters are filled, and null if it
        // was never called.
        params.put("device_id", deviceId);
        params.put("user_icon_url", iconUrl);
        params.put("refresh_token", refreshToken);
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // getUserInfo returns null until a result has been received.
        userInfo = UserInfo.fromJson(jsonObject);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * This is true only when the response code is 701.
     */
    public boolean isTokenExpired() {
        return getCode() == 701;
    }
}
