/*
 * Holds one user entry for a list. fromJson reads the id, manager flag, name, icon and
 * verification from a JSON object, and createMapper wraps that parse in an ItemMapper that also
 * stamps a fixed span size on each cell.
 */
package com.m4399.biule.module.user.cell;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.util.JsonUtils;

public class UserCell extends SceneModel {
    private int userId;
    private String nickname;
    private String avatarUrl;
    private VerifiedInfo verify;
    private boolean manager;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public VerifiedInfo getVerify() {
        return verify;
    }

    public void setVerify(VerifiedInfo verify) {
        this.verify = verify;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public static UserCell fromJson(JsonObject json) {
        int userId = JsonUtils.getInt(json, "user_id");
        // Only is_manager equal to 1 sets the flag; 0, 2 or any other value leaves it false.
        boolean manager = (JsonUtils.getInt(json, "is_manager") == 1);
        String nickname = JsonUtils.getString(json, "username");
        String avatarUrl = JsonUtils.getString(json, "user_icon");
        VerifiedInfo verify = VerifiedInfo.fromJson(JsonUtils.getJsonObject(json, "verified"));

        UserCell cell = new UserCell();
        cell.setUserId(userId);
        cell.setNickname(nickname);
        // The raw user_icon value is converted with ApiEnvironment.getImageUrl here, so
        // getAvatarUrl returns the converted form, not the JSON value.
        cell.setAvatarUrl(ApiEnvironment.getImageUrl(avatarUrl));
        cell.setVerify(verify);
        cell.setManager(manager);
        return cell;
    }

    /**
     * spanSize is captured once, so each cell the mapper produces gets that same value;
     * createMapper(2) makes every mapped cell span 2.
     */
    public static ItemMapper<UserCell> createMapper(final int spanSize) {
        return new ItemMapper<UserCell>() {
            @Override
            public UserCell map(JsonObject json) {
                UserCell cell = UserCell.fromJson(json);
                cell.setSpanSize(spanSize);
                return cell;
            }
        };
    }
}
