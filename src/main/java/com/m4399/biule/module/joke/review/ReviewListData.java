/*
 * Holds one batch of jokes awaiting review plus a count, parsed from a JSON object with count and
 * list fields.
 */
package com.m4399.biule.module.joke.review;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 段子审核的结果
 */

public class ReviewListData extends SceneModel {
    /**
     * Starts empty, so getJokes on a fresh instance returns a list rather than null.
     */
    private List<JokeModel> jokes = new ArrayList<>();
    private int count;

    public List<JokeModel> getJokes() {
        return jokes;
    }

    public void setJokes(List<JokeModel> jokes) {
        this.jokes = jokes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static ReviewListData fromJson(JsonObject jsonObject) {
        int count = JsonUtils.getInt(jsonObject, "count");
        JsonArray list = JsonUtils.getJsonArray(jsonObject, "list");
        ReviewListData reviewListData = new ReviewListData();
        reviewListData.setCount(count);
        reviewListData.setJokes(parseJokes(list));
        return reviewListData;
    }

    public static List<JokeModel> parseJokes(JsonArray list) {
        int size = list.size();
        // Capacity is preset to the array size. Each element must be a JSON object, or
        // getAsJsonObject throws IllegalStateException. Every joke is built with the true flag
        // passed to JokeModel.from.
        List<JokeModel> jokes = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            jokes.add(JokeModel.from(list.get(i).getAsJsonObject(), true));
        }
        return jokes;
    }
}
