/*
 * Holds one user entry for the fight image page list, built from a JSON object with a user id,
 * username and icon. fromJson creates an instance and parses it at once. The icon is turned into a
 * full URL while parsing, so getIcon returns that result rather than the raw field.
 */
package com.m4399.biule.module.fight.imagepage.item;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class FightImageItemData extends SceneModel {

    private int userId;
    private String username;
    private String icon;

    public static FightImageItemData fromJson(JsonObject jsonObject) {
        FightImageItemData data = new FightImageItemData();
        data.parse(jsonObject);
        return data;
    }

    @Override
    protected void parse(JsonObject jsonObject) {
        int userId = JsonUtils.getInt(jsonObject, "user_id");
        String username = JsonUtils.getString(jsonObject, "username");
        String userIcon = JsonUtils.getString(jsonObject, "user_icon");
        setUserId(userId);
        setUsername(username);
        // Only the value returned by ApiEnvironment.getImageUrl is kept; the raw user_icon string
        // is not stored anywhere.
        setIcon(ApiEnvironment.getImageUrl(userIcon));
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
