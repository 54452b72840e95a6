/*
 * Holds the list of factions returned by the server and builds it from the response's "factions"
 * array. The three type constants are the faction ids that the presenter switches on to pick
 * planet artwork.
 */
package com.m4399.biule.module.faction.hall.distribution;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.faction.hall.FactionInfo;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 阵营列表
 * <p>
 */
public class FactionList extends SceneModel {

    public static final int TYPE_CREATOR = 1;
    public static final int TYPE_EXPLORER = 2;
    public static final int TYPE_JUDGER = 3;

    private List<FactionInfo> factions;

    public List<FactionInfo> getFactions() {
        return factions;
    }

    public void setFactions(List<FactionInfo> factions) {
        this.factions = factions;
    }

    public static FactionList fromJson(JsonObject jsonObject) {
        FactionList data = new FactionList();
        data.setFactions(parseFactions(JsonUtils.getJsonArray(jsonObject, "factions")));
        return data;
    }

    private static List<FactionInfo> parseFactions(JsonArray jsonArray) {
        int count = jsonArray.size();
        // Each array element must be a JSON object, since Gson's getAsJsonObject throws otherwise.
        // List order is kept, and that order decides which screen slot each faction gets.
        List<FactionInfo> factions = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            factions.add(FactionInfo.fromJson(jsonArray.get(i).getAsJsonObject()));
        }
        return factions;
    }
}
