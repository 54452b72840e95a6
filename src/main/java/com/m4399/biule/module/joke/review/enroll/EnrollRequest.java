/*
 * Targets the discovery/jokeReviewEnroll path and ignores the response body, so callers act only
 * on success or failure.
 */
package com.m4399.biule.module.joke.review.enroll;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ListRequest;

public class EnrollRequest extends ListRequest {
    public EnrollRequest() {
        setPath("discovery/jokeReviewEnroll");
    }

    @Override
    public void onResultReceived(JsonObject root) {
    }
}
