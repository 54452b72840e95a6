/*
 * Static helpers for building and posting notifications with the application context. They provide
 * a compat builder and an Intent aimed at an activity class, and post notifications by id through
 * the system NotificationManager.
 */
package com.m4399.biule.module.app.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.NotificationCompat;

import com.m4399.biule.app.Biule;

public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(Biule.getContext());
    }

    public static int getUptime() {
        // Milliseconds since boot, cast to int, which keeps only the low 32 bits.
        return (int) SystemClock.uptimeMillis();
    }

    public static Intent createIntent(Class<? extends Activity> cls) {
        return new Intent(Biule.getContext(), cls);
    }

    public static void postNotification(int id, Notification notification) {
        NotificationManager manager =
                (NotificationManager) Biule.getSysService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, notification);
    }
}
