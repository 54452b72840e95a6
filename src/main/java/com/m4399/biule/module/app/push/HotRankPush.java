/*
 * Hot rank push under notification id 9. A tap opens HotActivity at the page given by the
 * payload's "tab" field, which reaches this class through getTab.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.rank.hot.HotActivity;

/**
 * 热门榜。
 */
public class HotRankPush extends BasePush {
    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);

        setEventName("热门榜");
        setNotificationType(9);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, HotActivity.class);
        intent.putExtra("com.m4399.biule.extra.PAGE_POSITION", getTab());
    }
}
