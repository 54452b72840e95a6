/*
 * Requests a page of emotion categories from the emoji/getTags path, starting at from, and parses
 * each item object into an EmotionCategory.
 */
package com.m4399.biule.module.emotion.category;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;

public class EmotionCategoryRequest extends PagedRequest<EmotionCategory> {
    @Override
    public EmotionCategory parseItem(JsonObject itemJsonObject) {
        return parseCategory(itemJsonObject);
    }

    public EmotionCategoryRequest(int from) {
        super(from);
        setPath("emoji/getTags");
    }

    public EmotionCategory parseCategory(JsonObject itemJsonObject) {
        return EmotionCategory.fromJson(itemJsonObject);
    }
}
