/*
 * Paged request to "emoji/changeALot". Each item is parsed as an EmotionCategory or an Emotion,
 * depending on the mode fixed at construction.
 */
package com.m4399.biule.module.emotion;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.emotion.category.EmotionCategory;

public class EmotionListModel extends PagedRequest<Object> {
    private boolean categoryMode;

    public EmotionListModel(int itemViewType, boolean categoryMode) {
        super(itemViewType);
        setPath("emoji/changeALot");
        this.categoryMode = categoryMode;
    }

    public EmotionListModel(boolean categoryMode) {
        setPath("emoji/changeALot");
        this.categoryMode = categoryMode;
    }

    @Override
    public Object parseItem(JsonObject json) {
        // Items are typed Object because, depending on the mode, they are either categories or
        // emotions.
        return categoryMode ? EmotionCategory.fromJson(json) : Emotion.fromJson(json);
    }
}
