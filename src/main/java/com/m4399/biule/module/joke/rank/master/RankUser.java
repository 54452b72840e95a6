/*
 * Holds one ranked user read from a JSON object: name, id, rank, fun count, verification info, and
 * the avatar in both raw and image-URL form. parse fills every field in one pass and uses defaults
 * for missing keys. fromJsonObject and MyRankUser.fromJson both wrap parse.
 */
package com.m4399.biule.module.joke.rank.master;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

/**
 * 对象：排行榜用户
 */
public class RankUser extends SceneModel {

    private String username;
    private String avatar;
    /**
     * Raw user_icon value; avatar holds the same value after ApiEnvironment.getImageUrl, and
     * MineViewHolder checks this raw one for emptiness.
     */
    private String avatarRaw;
    /**
     * -1 when the JSON has no ranking; 0 for an instance built without parse.
     */
    private int ranking;
    private int userId;
    /**
     * Kept as a string.
     */
    private String funCount;
    private VerifiedInfo verified;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFunCount() {
        return funCount;
    }

    public void setFunCount(String funCount) {
        this.funCount = funCount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getAvatarRaw() {
        return avatarRaw;
    }

    public void setAvatarRaw(String avatarRaw) {
        this.avatarRaw = avatarRaw;
    }

    public VerifiedInfo getVerified() {
        return verified;
    }

    public void setVerified(VerifiedInfo verified) {
        this.verified = verified;
    }

    @Override
    protected void parse(JsonObject object) {
        int userId = JsonUtils.getInt(object, "user_id");
        // Missing keys default to a ranking of -1 and a fun_num of "0"; the other keys use
        // JsonUtils' own defaults.
        int ranking = JsonUtils.getInt(object, "ranking", -1);
        String userIcon = JsonUtils.getString(object, "user_icon");
        String username = JsonUtils.getString(object, "username");
        String funNum = JsonUtils.getString(object, "fun_num", "0");
        String icon = ApiEnvironment.getImageUrl(userIcon);

        JsonObject verifiedJson = JsonUtils.getObject(object, "verified");

        setUsername(username);
        setAvatar(icon);
        setAvatarRaw(userIcon);
        setUserId(userId);
        setRanking(ranking);
        setFunCount(funNum);
        setVerified(VerifiedInfo.fromJson(verifiedJson));
    }

    public static RankUser fromJsonObject(JsonObject target) {
        RankUser user = new RankUser();
        user.parse(target);
        return user;
    }
}
