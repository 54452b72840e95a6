/*
 * Fetches jokes to review from discovery/getReview and keeps the parsed ReviewListData for
 * getReview. fillParams adds a first_enter flag, which is 1 only on the first call for an instance
 * constructed with true.
 */
package com.m4399.biule.module.joke.review;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

/**
 * 段子审核的请求
 */

public class ReviewListRequest extends ListRequest {
    private ReviewListData review;

    private boolean firstEnter;

    public ReviewListRequest(boolean firstEnter) {
        setPath("discovery/getReview");
        this.firstEnter = firstEnter;
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return parseReview(jsonObject);
    }

    public SceneModel parseReview(JsonObject jsonObject) {
        return ReviewListData.fromJson(jsonObject);
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        review = ReviewListData.fromJson(jsonObject);
    }

    public ReviewListData getReview() {
        return review;
    }

    @Override
    public void fillParams(Map<String, String> map) {

        super.fillParams(map);

        // Either branch writes 1 when firstEnter is set and 0 otherwise. Example: new
        // ReviewListRequest(true) sends first_enter 1 on its first fillParams and 0 on every later
        // call; an instance built with false always sends 0.
        switch (firstEnter ? 1 : 0) {
            case 0:
                map.put("first_enter", firstEnter ? "1" : "0");
                break;

            case 1:
                map.put("first_enter", firstEnter ? "1" : "0");
                break;

            default:
                break;

        }

        // 之后的请求不再标记为首次进入
        if (firstEnter) {
            firstEnter = false;
        }
    }
}
