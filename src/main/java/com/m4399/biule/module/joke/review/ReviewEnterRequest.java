/*
 * Requests the review entry point from discovery/jokeReviewEnter and parses the response into a
 * ReviewEntry. onResultReceived keeps the parsed entry for getEnterData, while parseItem builds a
 * separate ReviewEntry from each list item.
 */
package com.m4399.biule.module.joke.review;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

/**
 * 段子审核
 */

public class ReviewEnterRequest extends ListRequest {
    private ReviewEntry enterData;

    public ReviewEnterRequest() {
        setPath("discovery/jokeReviewEnter");
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return parseEnterItem(jsonObject);
    }

    public SceneModel parseEnterItem(JsonObject jsonObject) {
        return ReviewEntry.fromJson(jsonObject);
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // Replaces any earlier entry. getEnterData returns null until a result arrives or
        // setEnterData is called.
        enterData = ReviewEntry.fromJson(jsonObject);
    }

    public ReviewEntry getEnterData() {
        return enterData;
    }

    public void setEnterData(ReviewEntry enterData) {
        this.enterData = enterData;
    }
}
