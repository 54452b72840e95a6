/*
 * Holds the short form of a user: id, nickname, icon and verification. fromJson reads it from
 * server JSON and toJson writes it out for the Entity interface. UserInfo keeps one of these and
 * routes its summary accessors through it.
 */
package com.m4399.biule.module.user;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Entity;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.util.JsonUtils;

public class UserSummary implements Entity {
    private String icon;
    private String nickname;
    private int userId;
    private VerifiedInfo verify;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        // An icon of "0" is stored as an empty string, so getIcon never returns "0"; any other
        // value, null included, is kept as given.
        this.icon = "0".equals(icon) ? "" : icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public VerifiedInfo getVerify() {
        return verify;
    }

    public void setVerify(VerifiedInfo verify) {
        this.verify = verify;
    }

    public static UserSummary fromJson(JsonObject data) {
        int userId = JsonUtils.getInt(data, "user_id");
        String nickname = JsonUtils.getString(data, "username");
        String icon = JsonUtils.getString(data, "user_icon");
        UserSummary summary = new UserSummary();
        summary.setUserId(userId);
        summary.setNickname(nickname);
        summary.setIcon(icon);
        summary.setVerify(VerifiedInfo.fromJson(JsonUtils.getJsonObject(data, "verified")));
        return summary;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("nickname", getNickname());
        json.addProperty("userId", getUserId());
        json.addProperty("avatar", getIcon());
        json.add("verify", getVerify().toJson());
        return json;
    }
}
