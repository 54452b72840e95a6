/*
 * A plain data holder for one user's reward record: week, user id, faction id and contribution.
 * Each field has a getter and a setter, and the class has no logic of its own.
 */
package com.m4399.biule.module.faction.hall.reward;

import com.m4399.biule.app.SceneModel;

/**
 * 用户奖励对象
 * <p>
 */
public class FactionRewardInfo extends SceneModel {

    private long week;

    private int userId;

    private int factionId;

    private int contribution;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getWeek() {
        return week;
    }

    public void setWeek(long week) {
        this.week = week;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }
}
