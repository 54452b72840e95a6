/*
 * Models one ranked member row. fromJson reads the member's display data and the user id from the
 * same JSON object, and the item presenter uses that id to open the user's home page on click.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class PlanetItem extends SceneModel {
    private int userId;
    PlanetMember member;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public PlanetMember getMember() {
        return member;
    }

    public void setMember(PlanetMember member) {
        this.member = member;
    }

    public static PlanetItem fromJson(JsonObject json) {
        PlanetItem item = new PlanetItem();
        PlanetMember member = PlanetMember.fromJson(json);
        int userId = JsonUtils.getInt(json, "user_id");
        item.setMember(member);
        item.setUserId(userId);
        return item;
    }
}
