/*
 * Opens one joke. parse reads "joke_id" and sets notification id 4, and a tap opens
 * JokeDetailActivity with that id as the joke extra.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.util.JsonUtils;

/**
 * 笑话详情。
 */
public class JokeDetailPush extends BasePush {
    private int jokeId;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        jokeId = JsonUtils.getInt(jsonObject, "joke_id");
        setEventName("笑话");
        setNotificationType(4);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, JokeDetailActivity.class);
        intent.putExtra("com.m4399.biule.extra.JOKE_ID", jokeId);
    }
}
