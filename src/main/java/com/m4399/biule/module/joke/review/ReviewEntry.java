/*
 * Describes which review page to show, parsed from a JSON object with a page name and a data
 * object. fromJson reads data as EnrollInfo when page is enroll and as ReviewStats otherwise. It
 * therefore sets exactly one of enrollData and stats and leaves the other null. enter is copied
 * from whichever one was parsed.
 */
package com.m4399.biule.module.joke.review;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.review.enroll.EnrollInfo;
import com.m4399.biule.util.JsonUtils;

/**
 * 审核入口
 */

public class ReviewEntry extends SceneModel {
    public static final int TYPE_ENROLL = 1;
    private String page;
    private int enter;
    private EnrollInfo enrollData;
    private ReviewStats stats;

    public int getEnter() {
        return enter;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }

    public EnrollInfo getEnrollData() {
        return enrollData;
    }

    public ReviewStats getStats() {
        return stats;
    }

    public void setStats(ReviewStats stats) {
        this.stats = stats;
    }

    public void setEnrollData(EnrollInfo enrollData) {
        this.enrollData = enrollData;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }


    public static ReviewEntry fromJson(JsonObject jsonObject) {
        String page = JsonUtils.getString(jsonObject, "page");
        JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");

        ReviewEntry reviewEntry = new ReviewEntry();

        reviewEntry.setPage(page);
        // page must not be null here. Example: page review with data enter 1 takes the else
        // branch, which leaves stats set, enrollData null and enter 1.
        if (page.equals("enroll")) {
            EnrollInfo enrollInfo = EnrollInfo.fromJson(data);
            reviewEntry.setEnrollData(enrollInfo);
            reviewEntry.setEnter(enrollInfo.getEnter());
        } else {
            ReviewStats reviewStats = ReviewStats.fromJson(data);
            reviewEntry.setStats(reviewStats);
            reviewEntry.setEnter(reviewStats.getEnter());
        }
        return reviewEntry;
    }
}
