/*
 * Reads a pushed joke from a JSON object: the base class parses the shared fields first, then the
 * joke id, title and content come from the keys joke_id, content_title and content.
 */
package com.m4399.biule.module.app.push;

import com.google.gson.JsonObject;
import com.m4399.biule.util.GsonUtils;

/**
 * 推送的段子数据。
 */
public class JokePushModel extends PushModel {
    private int mJokeId;
    private String mTitle;
    private String mContent;

    @Override
    public void parse(JsonObject object) {
        super.parse(object);

        mJokeId = GsonUtils.getInt(object, "joke_id");
        mTitle = GsonUtils.getString(object, "content_title");
        mContent = GsonUtils.getString(object, "content");
    }

    public int getJokeId() {
        return mJokeId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }
}
