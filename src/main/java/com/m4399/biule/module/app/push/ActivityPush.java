/*
 * Handles a push that opens an activity page. parse keeps the payload's "url" and sets
 * notification id 13, and fillIntent points the tap at ActivityActivity with that url attached as
 * an extra.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.util.JsonUtils;

/**
 * 跳转活动。
 */
public class ActivityPush extends BasePush {
    private String url;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        url = JsonUtils.getString(jsonObject, "url");
        setEventName("活动");
        setNotificationType(13);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        // setClass only fixes the target component, so the task id, message id and event name
        // extras added earlier in createIntent stay on the intent.
        intent.setClass(context, ActivityActivity.class);
        intent.putExtra("com.m4399.biule.extra.ACTIVITY_INDEX", url);
    }

}
