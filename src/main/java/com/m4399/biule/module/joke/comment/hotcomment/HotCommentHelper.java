/*
 * Turns the "comments" object of a response into per-joke comment lists and attaches them to
 * JokeModels. parseComments yields a map keyed by joke id, which attachHotComment then reads for
 * each joke it is given, wrapping the matching list in a HotCommentData.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门评论帮助类
 */
public class HotCommentHelper {

    /**
     * 建立 HashMap 保存单条json信息
     */
    public static Map<String, List<HotCommentItemModel>> parseComments(JsonObject json) {
        // Starts with an empty map, so a response without a "comments" object yields an empty
        // result rather than null.
        Map<String, List<HotCommentItemModel>> items = new HashMap<>();

        JsonObject jsonContainer = JsonUtils.getJsonObject(json, "comments");

        if (jsonContainer != null) {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            // Gson reads the object's keys as integer joke ids, each mapped to that joke's list of
            // comments.
            items = gson.fromJson(jsonContainer, new TypeToken<Map<Integer, List<HotCommentItemModel>>>() {
            }.getType());
        }
        return items;
    }

    /**
     * 给数据设置评论
     */
    public static void attachHotComment(JokeModel model, Map<String, List<HotCommentItemModel>> map) {
        // Defaults to the non-picture variant, so a tap on the row opens the joke's comment list.
        attachHotComment(model, map, false);
    }

    public static void attachHotComment(JokeModel model, Map<String, List<HotCommentItemModel>> map, boolean isPicture) {
        int jokeId = model.getJokeId();
        // Jokes absent from the map, or a null map, are left untouched, and their hot comment flag
        // is not set.
        if (map != null && map.containsKey(jokeId)) {
            model.setHasHotComment(true);

            HotCommentData hotCommentModel = new HotCommentData();
            hotCommentModel.setJokeId(jokeId);
            hotCommentModel.setItems(map.get(jokeId));
            hotCommentModel.setPicture(isPicture);
            model.setHotCommentModel(hotCommentModel);
        }
    }
}
