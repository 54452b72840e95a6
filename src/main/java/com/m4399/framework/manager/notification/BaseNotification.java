/*
 * Base for notifications that pair a fixed ID, set once in the constructor, with a subclass build
 * step that turns a NotificationCompat builder into a Notification.
 */
package com.m4399.framework.manager.notification;

import android.app.Notification;
import android.support.v4.app.NotificationCompat;

/**
 * 通知基类，子类需要实现build函数构造通知，并配置ID.
 */
public abstract class BaseNotification {
    private int notificationId;

    public int getNotificationId() {
        return notificationId;
    }

    public BaseNotification(int notificationId) {
        this.notificationId = notificationId;
    }

    public abstract Notification build(NotificationCompat.Builder builder);
}
