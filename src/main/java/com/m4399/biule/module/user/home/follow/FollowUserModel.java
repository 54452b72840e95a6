/*
 * Holds one user entry parsed from a JSON object, plus helpers that map its follow state to an
 * icon and a label. Every factory first runs parse for the shared fields, then fills remark in its
 * own way: verification text or signature, relative follow time, relative visit time, or a
 * received-funny count. followState holds one of three constants, and isFollowing, getFollowIcon
 * and getFollowText all branch on it.
 */
package com.m4399.biule.module.user.home.follow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class FollowUserModel extends SceneModel {
    private int userId;
    private String username;
    private String icon;
    /**
     * Meant to hold STATE_NONE, STATE_FOLLOWING or STATE_FOLLOWING_EACH, yet setFollowState stores
     * any int without a check.
     */
    private int followState = STATE_NONE;
    private String signature;
    private String totalFunny;
    private boolean manager;
    private VerifiedInfo verifyInfo;
    /**
     * Secondary text whose content depends on which factory built the model.
     */
    private String remark;

    public List<TagCellModel> getTags() {
        return tags;
    }

    public void setTags(List<TagCellModel> tags) {
        this.tags = tags;
    }

    private List<TagCellModel> tags;

    @Deprecated
    public static final String RECOMMEND_FIRST_KEY = "user.circle.recommend.first";
    public static final int STATE_NONE = 0;
    public static final int STATE_FOLLOWING = 1;
    public static final int STATE_FOLLOWING_EACH = 2;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }


    public String getTotalFunny() {
        return totalFunny;
    }

    public void setTotalFunny(String totalFunny) {
        this.totalFunny = totalFunny;
    }

    public void updateFollowState(boolean following, boolean followingEach) {
        // A false following gives STATE_NONE whatever followingEach is; (true, false) gives
        // STATE_FOLLOWING and (true, true) gives STATE_FOLLOWING_EACH.
        this.followState = following ? followingEach ? STATE_FOLLOWING_EACH : STATE_FOLLOWING : STATE_NONE;
    }

    public String getSignature() {
        // The stored signature goes through UserInfo.withDefaultSignature on every read, so
        // callers get that result rather than the raw value.
        return UserInfo.withDefaultSignature(signature);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public VerifiedInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(VerifiedInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public boolean isFollowing() {
        return followState == FollowUserModel.STATE_FOLLOWING
                || followState == FollowUserModel.STATE_FOLLOWING_EACH;
    }

    public int getFollowIcon() {
        // Any state other than the two following constants, unknown values included, falls back to
        // the unfollowing icon.
        int icon = R.drawable.app_selector_icon_unfollowing;
        switch (followState) {
            case  FollowUserModel.STATE_FOLLOWING:
                icon = R.drawable.app_selector_icon_following;
                break;
            case  FollowUserModel.STATE_FOLLOWING_EACH:
                icon = R.drawable.app_selector_icon_following_each;
                break;
            default:
                break;
        }

        return icon;
    }

    public int getFollowText() {
        // Same mapping as getFollowIcon: a state that matches neither case keeps the follow_ta
        // text.
        int text = R.string.follow_ta;
        switch (followState) {
            case  FollowUserModel.STATE_FOLLOWING:
                text = R.string.following;
                break;
            case FollowUserModel.STATE_FOLLOWING_EACH:
                text = R.string.following_each;
        }

        return text;
    }

    @Override
    protected void parse(JsonObject object) {
        int id = JsonUtils.getInt(object, "user_id");
        // follow_tag goes straight into followState with a default of 0, which equals STATE_NONE,
        // so the server's values must line up with the constants.
        int followState = JsonUtils.getInt(object, "follow_tag", 0);
        String icon = JsonUtils.getString(object, "user_icon");
        String username = JsonUtils.getString(object, "username");
        String signature = JsonUtils.getString(object, "signature");
        String totalFunny = JsonUtils.getString(object, "total_funny");
        JsonObject jsonObject = JsonUtils.getJsonObject(object, "verified");

        // The raw icon value is turned into a full URL by ApiEnvironment.getImageUrl before it is
        // stored.
        String userIcon = ApiEnvironment.getImageUrl(icon);

        setUserId(id);
        setIcon(userIcon);
        setUsername(username);
        setSignature(signature);
        setFollowState(followState);
        setTotalFunny(totalFunny);
        setVerifyInfo(VerifiedInfo.fromJson(jsonObject));
        setTags(parseTags(object));
    }

    public static FollowUserModel fromJson(JsonObject object) {
        FollowUserModel followModel = new FollowUserModel();
        followModel.parse(object);
        // The is_manager field counts as true only when it equals 1.
        followModel.setManager(JsonUtils.getInt(object, "is_manager") == 1);
        String signature = followModel.getSignature();
        // Verified users get verify_template filled with their verification explanation; all
        // others get the signature, with its default already applied.
        followModel.setRemark(followModel.getVerifyInfo().isVerified() ?
                Biule.getStringResource(R.string.verify_template, followModel.getVerifyInfo().getExplain())
                : signature);

        return followModel;
    }

    public static FollowUserModel fromJsonWithFollowTime(JsonObject object, long serverTime) {
        FollowUserModel followModel = new FollowUserModel();
        followModel.parse(object);
        long fTime = JsonUtils.getLong(object, "f_time");
        // The remark is f_time formatted relative to serverTime by TimeFormatter.
        followModel.setRemark(TimeFormatter.formatRelativeTo(fTime, serverTime));

        return followModel;
    }

    public static FollowUserModel fromJsonWithVisitTime(JsonObject object, long serverTime) {
        FollowUserModel followModel = new FollowUserModel();
        followModel.parse(object);
        long fTime = JsonUtils.getLong(object, "visitor_time");
        // A visitor_time of 0 falls back to like_time, so an entry that has only a like time still
        // gets a relative time.
        fTime = fTime == 0? JsonUtils.getLong(object , "like_time"): fTime;
        followModel.setRemark(TimeFormatter.formatRelativeTo(fTime, serverTime));

        return followModel;
    }

    public static FollowUserModel fromJsonWithFunnyCount(JsonObject object) {
        FollowUserModel followModel = new FollowUserModel();
        followModel.parse(object);
        // total_funny is read again here as an int for the template, while parse stored it as a
        // string.
        followModel.setRemark(Biule.getStringResource(R.string.received_funny_count_template,
                JsonUtils.getInt(object, "total_funny")));
        return followModel;
    }

    /**
     * The list is presized to the array length, but null entries are skipped, so the result can be
     * shorter; for example, [tag, null, tag] gives two TagCellModels.
     */
    public static List<TagCellModel> parseTags(JsonObject json) {
        JsonArray jsonArray = JsonUtils.getJsonArray(json, "tags");
        int size = jsonArray.size();
        List<TagCellModel> tags = new ArrayList<>(size);

        for (int index = 0; index < size; ++index) {
            JsonObject jsonObject = JsonUtils.getJsonObject(jsonArray, index);
            if (!JsonUtils.isNull(jsonObject)) {
                tags.add(TagCellModel.fromJson(jsonObject));
            }
        }

        return tags;
    }
}
