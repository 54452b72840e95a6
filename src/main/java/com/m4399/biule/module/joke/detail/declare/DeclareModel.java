/*
 * Joke model for the declare row, parsed through JokeModel.parse, adding a tag-area visibility
 * flag and the vote total.
 */
package com.m4399.biule.module.joke.detail.declare;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;

public class DeclareModel extends JokeModel {
    /**
     * 控制标签区域的显隐, 标签显示的时候置为 true, 否则为 false.
     */
    private boolean tagContainerVisible = true;

    public static DeclareModel fromJson(JsonObject jsonObject) {
        DeclareModel model = new DeclareModel();
        model.parse(jsonObject);

        return model;
    }

    public boolean getTagContainerVisible() {
        return tagContainerVisible;
    }

    public void setTagContainerVisible(boolean tagContainerVisible) {
        this.tagContainerVisible = tagContainerVisible;
    }

    /**
     * Zero when nobody has voted; DeclarePresenter checks this before dividing.
     */
    public int getTotalCount() {
        return getFunnyCount() + getUnfunnyCount();
    }
}
