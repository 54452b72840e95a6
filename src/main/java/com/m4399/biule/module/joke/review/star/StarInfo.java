/*
 * Holds the review statistics parsed from the myReview response: total, correct, rate and total
 * review count. fromJson builds an instance from the response object, and StarPresenter reads it
 * through the getters.
 */
package com.m4399.biule.module.joke.review.star;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class StarInfo extends SceneModel {
    private int total;
    private String correct;
    private int totalReview;
    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getTotalReview() {
        return totalReview;
    }

    public void setTotalReview(int totalReview) {
        this.totalReview = totalReview;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    /**
     * Reads four keys. The JSON key total_review maps to totalReview, and correct and rate stay
     * strings as received.
     */
    public static StarInfo fromJson(JsonObject jsonObject) {
        StarInfo info = new StarInfo();
        int total = JsonUtils.getInt(jsonObject, "total");
        String currect = JsonUtils.getString(jsonObject, "correct");
        String rate = JsonUtils.getString(jsonObject, "rate");
        int totalreview = JsonUtils.getInt(jsonObject, "total_review");

        info.setTotal(total);
        info.setCorrect(currect);
        info.setRate(rate);
        info.setTotalReview(totalreview);
        return info;
    }
}
