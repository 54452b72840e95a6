/*
 * Master rank push under notification id 10. A tap opens MasterActivity at the page given by the
 * payload's "tab" field, which reaches this class through getTab.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.rank.master.MasterActivity;

/**
 * 高手榜。
 */
public class MasterRankPush extends BasePush {
    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);

        setEventName("高手榜");
        setNotificationType(10);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, MasterActivity.class);
        intent.putExtra("com.m4399.biule.extra.PAGE_POSITION", getTab());
    }
}
