/*
 * Requests one page of the user's favorites from emoji/myFavorite and turns each JSON item into an
 * Emotion.
 */
package com.m4399.biule.module.emotion.collection;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.emotion.Emotion;

/**
 * 我收藏的列表
 */
public class MyFavoriteRequest extends PagedRequest<Emotion> {
    public MyFavoriteRequest(int page) {
        super(page);

        setPath("emoji/myFavorite");
    }

    public Emotion parseEmotion(JsonObject jsonObject) {
        // 收藏列表中的表情都标记为已收藏
        jsonObject.addProperty("favorite_tag", "1");
        return Emotion.fromJson(jsonObject);
    }

    @Override
    public Emotion parseItem(JsonObject jsonObject) {
        return parseEmotion(jsonObject);
    }
}
