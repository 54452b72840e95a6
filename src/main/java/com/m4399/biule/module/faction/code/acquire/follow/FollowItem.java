/*
 * Holds one user entry for the faction-code lists: code, user id, name, avatar URL, verified info
 * and a formatted last-visit string. parse fills every field except lastTime from a JSON object.
 * fromJson builds a plain item, while fromJsonAt also reads user_time.last and formats it relative
 * to a given timestamp. Both follow presenters read these fields when binding rows.
 */
package com.m4399.biule.module.faction.code.acquire.follow;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

public class FollowItem extends SceneModel {
    private String code;
    protected String username;
    protected int userId;
    protected String userIcon;
    protected VerifiedInfo verify;
    private String lastTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Zero counts as no user, so an entry whose user_id is 0 reports false.
     */
    public boolean hasUserId() {
        return userId != 0;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public VerifiedInfo getVerify() {
        return verify;
    }

    public void setVerify(VerifiedInfo verify) {
        this.verify = verify;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    protected void parse(JsonObject jsonObject) {
        String code = JsonUtils.getString(jsonObject, "code");
        int userId = JsonUtils.getInt(jsonObject, "user_id");
        String username = JsonUtils.getString(jsonObject, "username");
        String userIcon = JsonUtils.getString(jsonObject, "user_icon");
        JsonObject verifiedJsonObject = JsonUtils.getJsonObject(jsonObject, "verified");

        setCode(code);
        setUserId(userId);
        setUsername(username);
        // The icon is stored after passing through ApiEnvironment.getImageUrl, so showUserIcon
        // later receives that result rather than the raw JSON string.
        setUserIcon(ApiEnvironment.getImageUrl(userIcon));
        setVerify(VerifiedInfo.fromJson(verifiedJsonObject));
    }

    /**
     * Leaves lastTime null, since no reference timestamp is supplied.
     */
    public static FollowItem fromJson(JsonObject jsonObject) {
        FollowItem item = new FollowItem();
        item.parse(jsonObject);
        return item;
    }

    /**
     * timestamp is the reference point for the relative text; AcquireUsersRequest passes the
     * server time here.
     */
    public static FollowItem fromJsonAt(JsonObject jsonObject, long timestamp) {
        FollowItem item = new FollowItem();
        item.parse(jsonObject);
        JsonObject userTime = JsonUtils.getJsonObject(jsonObject, "user_time");
        // The "last" value inside the user_time object is formatted relative to timestamp.
        String lastTime = TimeFormatter.formatRelativeTo(JsonUtils.getLong(userTime, "last"), timestamp);
        // The fixed suffix 来过 ("visited") is appended, so the stored text is always the
        // formatter's output followed by that suffix.
        item.setLastTime(lastTime + "来过");
        return item;
    }
}
