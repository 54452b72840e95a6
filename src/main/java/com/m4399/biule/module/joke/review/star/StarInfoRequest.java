/*
 * Requests discovery/myReview and parses the result into a StarInfo, which getStarInfo returns
 * after onResultReceived has run.
 */
package com.m4399.biule.module.joke.review.star;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ListRequest;

public class StarInfoRequest extends ListRequest {

    private StarInfo starInfo;

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public String getPath() {
        return "discovery/myReview";
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // The base class handles the result first, and then the same object is parsed into
        // starInfo.
        super.onResultReceived(jsonObject);
        starInfo = StarInfo.fromJson(jsonObject);
    }

    public StarInfo getStarInfo() {
        return starInfo;
    }
}
