/*
 * Daily joke push under notification id 5. A tap opens JokeDailyActivity with no extras beyond the
 * shared push ids and event name.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.daily.JokeDailyActivity;

/**
 * 每日笑话。
 */
public class JokeDailyPush extends BasePush {
    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);

        setEventName("瞎BB");
        setNotificationType(5);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, JokeDailyActivity.class);
    }
}
