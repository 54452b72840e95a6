package com.m4399.biule.module.user.login;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * Api for login with the saved user id and token. ApiClient sends it before any request that
 * needs a session while the account is not logged in yet.
 */
public class LoginApi extends JsonApi {
    private int mUserId;
    private String mToken;

    /**
     * Filled by onResult from the response's "result" object, in the same way LogoutApi reads it.
     */
    private UserModel mUser = new UserModel();

    public LoginApi(int userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    @Override
    public String getRequestUrl() {
        return ApiConfig.Api.LOGIN;
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    /**
     * Login itself must not ask for a session first, or ApiClient would log in again before it.
     */
    @Override
    public boolean requireSession() {
        return false;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("user_id", "" + mUserId);
        params.put("token", mToken == null ? "" : mToken);
    }

    @Override
    public void onResult(JsonObject rootEntity) {
        JsonObject result = GsonUtils.getJsonObject(rootEntity, "result");

        JsonObject user = GsonUtils.getJsonObject(result, "userInfo");
        String token = GsonUtils.getString(result, "token");
        String avatar = GsonUtils.getString(user, "user_icon");

        mUser.setUserId(GsonUtils.getInt(user, "user_id"));
        mUser.setUsername(GsonUtils.getString(user, "username"));
        // An avatar of "0" means no avatar and is kept as is.
        mUser.setAvatar("0".equals(avatar) ? avatar : ApiConfig.getAvatarUrl(avatar));
        mUser.setAvatarName(avatar);
        mUser.setFrom(GsonUtils.getInt(user, "user_from"));
        mUser.setJokeCount(GsonUtils.getInt(user, "user_jokes"));
        mUser.setToken(token);
        mUser.setGender(GsonUtils.getInt(user, "sex"));
        mUser.setBirthday(GsonUtils.getInt(user, "birthday"));
        mUser.setSignature(GsonUtils.getString(user, "signature", ""));
    }

    public UserModel getUser() {
        return mUser;
    }
}
