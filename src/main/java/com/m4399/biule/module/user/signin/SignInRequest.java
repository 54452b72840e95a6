/*
 * Performs the daily sign-in call to user/sign. After the reply is parsed, onParsed reads the
 * nested result object for the server time and for the SignInInfo that getInfo returns.
 */
package com.m4399.biule.module.user.signin;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

/**
 * 每日签到请求
 */
public class SignInRequest extends JsonApi {
    private SignInInfo info;
    private long serverTime;

    public SignInRequest() {
        setPath("user/sign");
    }

    @Override
    protected void onParsed() {
        JsonObject resultJson = getResultJson();
        JsonObject result = JsonUtils.getJsonObject(resultJson, "result");
        serverTime = JsonUtils.getLong(result, "now");
        info = SignInInfo.fromJson(result);
    }

    public SignInInfo getInfo() {
        return info;
    }

    public boolean isAlreadySignedIn() {
        // True only when the reply code is exactly 720.
        return getCode() == 720;
    }
}
