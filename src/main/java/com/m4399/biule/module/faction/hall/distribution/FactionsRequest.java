/*
 * Requests the faction list from the user_faction/getFactions path and parses the result into a
 * FactionList. getFactions returns null until onResultReceived has run.
 */
package com.m4399.biule.module.faction.hall.distribution;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

/**
 * 阵营列表获取请求。
 * <p>
 */
public class FactionsRequest extends JsonApi {

    {
        setPath("user_faction/getFactions");
    }

    private FactionList factions;

    @Override
    public void onResultReceived(JsonObject content) {
        factions = FactionList.fromJson(content);
    }

    public FactionList getFactions() {
        return factions;
    }
}
