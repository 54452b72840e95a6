/*
 * Opens a joke tag. parse reads "tag_id" and sets notification id 7, and a tap opens the tag
 * DetailActivity with that tag id as an extra.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.util.JsonUtils;

/**
 * 笑话标签。
 */
public class JokeTagPush extends BasePush {
    private int tagId;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        tagId = JsonUtils.getInt(jsonObject, "tag_id");
        setEventName("标签");
        setNotificationType(7);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, DetailActivity.class);
        intent.putExtra("com.m4399.biule.extra.JOKE_TAG_ID", tagId);
    }
}
