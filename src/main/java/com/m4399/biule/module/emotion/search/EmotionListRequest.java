/*
 * Fetches one page of emotions from emoji/getlist. The paged base class parses the page items
 * through parseItem, and onResultReceived parses the "recommend" array of the same result into a
 * separate list. Both routes go through parseEmotion, so changing it changes both lists. The
 * search presenter shows the recommendations when the first page is empty.
 */
package com.m4399.biule.module.emotion.search;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.network.ItemMapper;

import java.util.List;

public class EmotionListRequest extends PagedRequest<Emotion> {
    private List<Emotion> recommendations;

    public EmotionListRequest(int pageIndex) {
        super(pageIndex);
        setPath("emoji/getlist");
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // The base class parses the paged items first; the recommendations are then read from the
        // same result object.
        super.onResultReceived(result);
        recommendations = parseListFrom(result, "recommend", new ItemMapper<Emotion>() {
            @Override
            public Emotion map(JsonObject json) {
                return parseEmotion(json);
            }
        });
    }

    @Override
    public Emotion parseItem(JsonObject json) {
        return parseEmotion(json);
    }

    public List<Emotion> getRecommendations() {
        return recommendations;
    }

    public Emotion parseEmotion(JsonObject json) {
        return Emotion.fromJson(json);
    }
}
