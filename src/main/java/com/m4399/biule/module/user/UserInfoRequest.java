/*
 * Posts a user id to user/getuserinfo and, when the result arrives, keeps a UserInfo holding only
 * that user's id and joke count from the response.
 */
package com.m4399.biule.module.user;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

/**
 * 获取用户信息
 * user/getuserinfo
 */
public class UserInfoRequest extends JsonApi {
    private int userId;
    private UserInfo userInfo;

    public UserInfoRequest(int userId) {
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return "user/getuserinfo";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        // The int id is sent as its decimal string.
        params.put("user_id", userId + "");
    }

    @Override
    public void onResultReceived(JsonObject data) {
        JsonObject userInfoJson = JsonUtils.getJsonObject(data, "userInfo");
        int id = JsonUtils.getInt(userInfoJson, "user_id");
        int jokeCount = JsonUtils.getInt(userInfoJson, "user_jokes");

        // Only the id and joke count are copied, so every other field of the new UserInfo keeps
        // its default. getUserInfo returns null until this method has run.
        userInfo = new UserInfo();
        userInfo.setUserId(id);
        userInfo.setJokeCount(jokeCount);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
