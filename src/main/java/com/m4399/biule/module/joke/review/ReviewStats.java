/*
 * Plain holder for the review stats enter, days and member. ReviewEntry.fromJson builds it from
 * the data object whenever the page is not enroll.
 */
package com.m4399.biule.module.joke.review;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

/**
 * 审核统计
 */

public class ReviewStats {
    public static final int ENTER = 1;
    private int enter;
    private int days;
    private int member;

    public int getEnter() {
        return enter;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public static ReviewStats fromJson(JsonObject jsonObject) {
        // Each field is read from the JSON key of the same name. ReviewEntry copies enter into its
        // own enter value.
        int enter = JsonUtils.getInt(jsonObject, "enter");
        int days = JsonUtils.getInt(jsonObject, "days");
        int member = JsonUtils.getInt(jsonObject, "member");
        ReviewStats reviewStats = new ReviewStats();
        reviewStats.setEnter(enter);
        reviewStats.setDays(days);
        reviewStats.setMember(member);
        return reviewStats;
    }
}
