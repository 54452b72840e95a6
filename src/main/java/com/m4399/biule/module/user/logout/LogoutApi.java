/*
 * Calls the logout endpoint and turns its JSON reply into a UserModel. onResult reads the "result"
 * object, takes the token from it and the profile fields from its nested "userInfo" object, and
 * copies them into the single model held by the instance, which getUser hands back once the
 * request completes.
 */
package com.m4399.biule.module.user.logout;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.GsonUtils;

/**
 * Api for logout.
 */
public class LogoutApi extends JsonApi {
    /**
     * Created up front, so getUser never returns null; before onResult runs it is an unfilled
     * model.
     */
    private UserModel mUser = new UserModel();

    @Override
    public void onResult(JsonObject rootEntity) {
        JsonObject result = GsonUtils.getJsonObject(rootEntity, "result");

        JsonObject user = GsonUtils.getJsonObject(result, "userInfo");
        String token = GsonUtils.getString(result, "token");
        int id = GsonUtils.getInt(user, "user_id");
        String name = GsonUtils.getString(user, "username");
        String avatar = GsonUtils.getString(user, "user_icon");
        int from = GsonUtils.getInt(user, "user_from");
        int jokeCount = GsonUtils.getInt(user, "user_jokes");
        int gender = GsonUtils.getInt(user, "sex");
        int birthday = GsonUtils.getInt(user, "birthday");
        // This is the only field read with an explicit default, an empty string.
        String signature = GsonUtils.getString(user, "signature", "");

        mUser.setUserId(id);
        mUser.setUsername(name);
        // An avatar of "0" is stored as-is, and any other value becomes a full URL; the raw name
        // is kept separately below.
        String avatarUrl = "0".equals(avatar) ? avatar : ApiConfig.getAvatarUrl(avatar);
        mUser.setAvatar(avatarUrl);
        mUser.setAvatarName(avatar);
        mUser.setFrom(from);
        mUser.setJokeCount(jokeCount);
        mUser.setToken(token);
        mUser.setGender(gender);
        mUser.setBirthday(birthday);
        mUser.setSignature(signature);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/logout";
    }

    @Override
    public int getRequestMethod() {
        return 1;
    }

    public UserModel getUser() {
        return mUser;
    }
}
