/*
 * Holds a faction's id, name and its total and weekly figures, built from a server JSON object by
 * fromJson.
 */
package com.m4399.biule.module.faction.hall;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

public class FactionInfo {
    private int total;
    private int week;
    private int factionId;
    private String factionName;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getFactionName() {
        return factionName;
    }

    public void setFactionName(String factionName) {
        this.factionName = factionName;
    }

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }

    /**
     * Each value is read by its JSON key through JsonUtils and set through the setters; the keys
     * faction_id, faction_name, total and week must match the names in the server's reply.
     */
    public static FactionInfo fromJson(JsonObject object) {
        FactionInfo info = new FactionInfo();
        int id = JsonUtils.getInt(object, "faction_id");
        String name = JsonUtils.getString(object, "faction_name");
        int total = JsonUtils.getInt(object, "total");
        int week = JsonUtils.getInt(object, "week");
        info.setTotal(total);
        info.setWeek(week);
        info.setFactionId(id);
        info.setFactionName(name);
        return info;
    }
}
