/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

/**
 * Notifications of new messages. Each method's result here is the SDK's own choice.
 */
public class IMNotification extends BaseAdvice {

    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * @return the app name shown in the notification, null for the label of the app
     */
    public String getAppName() {
        return null;
    }

    /**
     * @return the sound resource, 0 for the system sound
     */
    public int getNotificationSoundResId() {
        return 0;
    }

    public boolean needSound(YWConversation conversation, YWMessage message) {
        return true;
    }

    /**
     * @return the small icon, 0 for the app icon
     */
    public int getNotificationIconResID() {
        return 0;
    }

    /**
     * @return the intent started when the notification is tapped
     */
    public Intent getCustomNotificationIntent(Intent intent, YWConversation conversation,
                                              YWMessage message, int notificationId) {
        return intent;
    }
}
