/*
 * Opens the explore tab. parse sets notification id 15 and the event name, and fillIntent sends
 * the tap to MainActivity with a scheme URL built from "mainExplore" and the explore fragment
 * named in the main fragment extra.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.route.SchemeRouter;

/**
 * 推送探索页。
 */
public class ExplorePush extends BasePush {
    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        setNotificationType(15);
        setEventName("探索");
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
        intent.setData(Uri.parse(SchemeRouter.buildSchemeUrl("mainExplore")));
        intent.putExtra("com.m4399.biule.extra.MAIN_FRAGMENT", "fragment_main_explore");
    }
}
