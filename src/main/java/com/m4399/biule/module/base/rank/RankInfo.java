/*
 * Holds one leaderboard entry: its position, the ranked user and the text of the value the user is
 * ranked by.
 */
package com.m4399.biule.module.base.rank;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.UserSummary;

public class RankInfo {
    private int ranking;
    private UserSummary user;
    private String property;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public UserSummary getUser() {
        return user;
    }

    public void setUser(UserSummary user) {
        this.user = user;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Fills only the user from the JSON, so ranking stays 0 and property stays null until their
     * setters are called.
     */
    public static RankInfo fromJson(JsonObject jsonObject) {
        RankInfo rankInfo = new RankInfo();
        rankInfo.setUser(UserSummary.fromJson(jsonObject));
        return rankInfo;
    }
}
