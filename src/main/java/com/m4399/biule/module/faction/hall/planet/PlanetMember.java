/*
 * Holds the display data of one member in the faction ranking. fromJson reads every field,
 * including the verification info, from one flat JSON object, the same object PlanetItem.fromJson
 * reads. PlanetRankingRequest later overwrites the username and icon of the signed-in user's own
 * entry with local account data.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.util.JsonUtils;

public class PlanetMember {
    private String id;
    /**
     * Compared with the signed-in user's faction id to decide how ranks are numbered.
     */
    private int factionId;
    /**
     * Shown as the row's contribution text.
     */
    private String week;
    private String username;
    private String userIcon;
    private VerifiedInfo verifyInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public VerifiedInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(VerifiedInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }

    public static PlanetMember fromJson(JsonObject json) {
        PlanetMember member = new PlanetMember();
        String username = JsonUtils.getString(json, "username");
        String userIcon = JsonUtils.getString(json, "user_icon");
        // The "id" field is kept as a string, unlike the integer "user_id" that PlanetItem reads.
        String userId = JsonUtils.getString(json, "id");
        int factionId = JsonUtils.getInt(json, "faction_id");
        String week = JsonUtils.getString(json, "week");
        VerifiedInfo verifiedInfo = VerifiedInfo.fromJson(json);
        member.setId(userId);
        member.setUsername(username);
        member.setUserIcon(userIcon);
        member.setFactionId(factionId);
        member.setWeek(week);
        member.setVerifyInfo(verifiedInfo);
        return member;
    }
}
