/*
 * Fetches one user's profile by id and turns the response into a UserModel. onPrepareParams sends
 * the id. onResult reads result.userInfo and copies only user_id and user_jokes. getUser returns
 * null until onResult has run.
 */
package com.m4399.biule.module.user;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * 用户信息.
 */
public class UserInfoApi extends JsonApi {
    private int mUserId;
    private UserModel mUser;

    public UserInfoApi(int userId) {
        mUserId = userId;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getUserInfo";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // String concatenation turns the int into decimal text, e.g. 42 becomes "42".
        params.put("user_id", "" + mUserId);
    }

    @Override
    public void onResult(JsonObject result) {
        JsonObject resultResult = GsonUtils.getJsonObject(result, "result");
        JsonObject userInfo = GsonUtils.getJsonObject(resultResult, "userInfo");

        // The id comes from the response rather than from mUserId.
        int userId = GsonUtils.getInt(userInfo, "user_id");
        int jokeCount = GsonUtils.getInt(userInfo, "user_jokes");

        // Builds a fresh model on each result; fields other than id and joke count keep their
        // defaults, null for strings and 0 for ints.
        mUser = new UserModel();
        mUser.setUserId(userId);
        mUser.setJokeCount(jokeCount);
    }
    
    public UserModel getUser() {
        return this.mUser;
    }
}
