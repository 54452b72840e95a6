/*
 * Content push that is parsed but shows nothing. handle and fillIntent are both empty, so no
 * notification is posted and no feedback is sent. Its own int field holds "content", separate from
 * BasePush's text content.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

/**
 * 内容推送，只解析不通知。
 */
public class ContentPush extends BasePush {
    private int content;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);
        content = JsonUtils.getInt(jsonObject, "content");
    }

    @Override
    public void handle() {
        // Do nothing.
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        // Do nothing.
    }
}
