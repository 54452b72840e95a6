/*
 * Receives the broadcast fired when a push notification is tapped. It reports the tap and opens
 * the screen that BasePush packed into the broadcast intent.
 */
package com.m4399.biule.module.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m4399.biule.module.app.launch.LaunchActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.thirdparty.PushFeedback;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

/**
 * 处理消息推送通知的接受器。
 */
public class PushNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent targetIntent = intent.getParcelableExtra("com.m4399.biule.extra.TARGET_SCREEN");
        // A broadcast without a packed target intent is ignored, and no feedback is sent.
        if (targetIntent == null) return;

        // Sends feedback code 90002 with the ids carried on the target intent, and logs the event
        // name as an analytics parameter.
        PushFeedback.sendFeedback(targetIntent.getStringExtra(BasePush.EXTRA_PUSH_TASK_ID), targetIntent.getStringExtra(BasePush.EXTRA_PUSH_MESSAGE_ID), 90002);
        UmengAnalytics.onEventParameter("action_notification", "name", targetIntent.getStringExtra(BasePush.EXTRA_PUSH_EVENT_NAME));

        // 应用未启动时先经过启动页
        if (!MainActivity.isLaunched()) {
            targetIntent = LaunchActivity.getStartIntent(targetIntent);
        }

        // A receiver's context is not an activity, so starting one needs FLAG_ACTIVITY_NEW_TASK.
        // setFlags also replaces any flags already set on the intent.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Doorbell.with(context).start(targetIntent).ring();
    }
}
