/*
 * Handles an assistant system-message push. parse keeps the base fields and then overrides the
 * title, analytics event name and notification type. handle shows the push only when the
 * "notice_system" preference is on, and fillIntent makes a tap on the notification open
 * AssistantActivity.
 */
package com.m4399.biule.module.app.assistant;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.push.BasePush;

/**
 * 系统消息推送处理。
 */
public class AssistantPushHandler extends BasePush {
    @Override
    public void parse(JsonObject rootObject) {
        super.parse(rootObject);
        // Runs after super.parse, so these values replace whatever the base class read from the
        // JSON.
        setContentTitle(Biule.getStringResource(R.string.biule_assistant_at_you));
        setEventName("小助手");
        setNotificationType(17);
    }

    @Override
    public void handle() {
        // An unset preference reads as true, so system notices are shown until the user turns them
        // off.
        if (PreferenceHelper.getInstance().getBoolean("notice_system", true)) {
            super.handle();
        }
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, AssistantActivity.class);
    }
}
