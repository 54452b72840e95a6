/*
 * Models the faction head card: the faction id and its member count, read from the "faction"
 * object of the ranking response.
 */
package com.m4399.biule.module.faction.hall.planet.head;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

public class HeadItem extends SceneModel {
    private int factionId;
    private int userCount;

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }

    /**
     * Counts above 10,000 are shown in units of ten thousand through a template; for example 25000
     * passes formatCount(2.5), while 10000 itself prints as "10000".
     */
    public String getUserCountText() {
        return userCount > 10_000
                ? Biule.getStringResource(R.string.property_count_template, StringUtils.formatCount(userCount / 10000d))
                : (userCount + "");
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public static HeadItem fromJson(JsonObject json) {
        HeadItem item = new HeadItem();
        // Missing fields default to 0, which gives the creator resources and a count of "0".
        int factionId = JsonUtils.getInt(json, "faction_id", 0);
        int userCount = JsonUtils.getInt(json, "users", 0);
        item.setFactionId(factionId);
        item.setUserCount(userCount);
        return item;
    }
}
