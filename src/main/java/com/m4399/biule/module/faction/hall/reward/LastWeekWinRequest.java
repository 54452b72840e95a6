/*
 * Asks user_faction/lastWeekWin for last week's winning result, keeping faction_id as an int and
 * contribution as a string. Until onResultReceived runs, the getters return 0 and null.
 */
package com.m4399.biule.module.faction.hall.reward;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

/**
 * 上周胜利请求
 * <p>
 */
public class LastWeekWinRequest extends JsonApi {
    private int factionId;
    private String contribution;

    @Override
    public String getPath() {
        return "user_faction/lastWeekWin";
    }

    @Override
    public void onResultReceived(JsonObject content) {
        factionId = JsonUtils.getInt(content, "faction_id");
        contribution = JsonUtils.getString(content, "contribution");
    }

    public String getContribution() {
        return contribution;
    }

    public int getFactionId() {
        return factionId;
    }
}
