/*
 * Opens a joke series. parse reads "series" and sets notification id 16, and a tap opens
 * SeriesDetailActivity with that series id.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.joke.series.detail.SeriesDetailActivity;
import com.m4399.biule.util.JsonUtils;

/**
 * 笑话专题。
 */
public class JokeSeriesPush extends BasePush {
    private int seriesId;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        seriesId = JsonUtils.getInt(jsonObject, "series");
        // This runs after super.parse, so the string resource replaces any "content_title" sent in
        // the payload.
        setContentTitle(Biule.getStringResource(R.string.joke_series_notification));
        setEventName("专题");
        setNotificationType(16);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, SeriesDetailActivity.class);
        intent.putExtra("com.m4399.biule.extra.JOKE_SERIES_ID", seriesId);
    }
}
