/*
 * Handles the three sign-in broadcasts. A reset action updates the user's sign-in state and
 * schedules the next reset, a remind action posts a notification and schedules tomorrow's
 * reminder, and an open action starts the sign-in screen. Tapping the notification sends an open
 * broadcast back to this receiver. Any other action is ignored.
 */
package com.m4399.biule.module.user.signin;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.launch.LaunchActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.notification.NotificationHelper;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.TimeFormatter;
import com.wujilin.doorbell.Doorbell;

import timber.log.Timber;

public class SignInReceiver extends BroadcastReceiver {
    public static final String ACTION_SIGNIN_RESET = "com.m4399.biule.action.SIGNIN_RESET";
    public static final String ACTION_SIGNIN_REMIND = "com.m4399.biule.action.SIGNIN_REMIND";
    public static final String ACTION_SIGNIN_OPEN = "com.m4399.biule.action.SIGNIN_OPEN";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Timber.d("action : %s", action);

        switch (action) {
            case ACTION_SIGNIN_RESET: {
                // The reset is handled before the next one is scheduled, so each reset arms the
                // one after it.
                UserManager.onSigninReset();
                UserManager.scheduleSigninReset();
                break;
            }
            case ACTION_SIGNIN_REMIND: {
                showRemindNotification();
                UserManager.scheduleSigninRemindTomorrow(true);
                break;
            }
            case ACTION_SIGNIN_OPEN:
                openSignInScreen(context);
                break;
        }
    }

    private void openSignInScreen(Context context) {
        UmengAnalytics.onEvent("action_user_signin_remind");

        Intent intent = new Intent(context, SignInActivity.class);
        // When the main screen is not running, the sign-in intent is wrapped in LaunchActivity's
        // start intent.
        if (!MainActivity.isLaunched()) {
            intent = LaunchActivity.getStartIntent(intent);
        }
        // A receiver has no activity task to start into, so the new-task flag is required.
        // setFlags replaces, rather than adds to, any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Doorbell.with(context)
                .start(intent)
                .ring();
    }

    private void showRemindNotification() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        long signInTime = preferenceHelper.getLong(SignInInfo.KEY_TIME, -1);
        long now = System.currentTimeMillis();
        // The stored time is in seconds and is scaled to milliseconds here. The notification
        // appears only if a sign-in time exists and it falls on a different day from now.
        if (signInTime != -1 && !TimeFormatter.isSameDay(now, signInTime * 1000)) {
            int totalCount = preferenceHelper.getInt(SignInInfo.KEY_TOTAL);
            String notificationTitle = Biule.getStringResource(R.string.signin_remind_notification_title);
            String notificationContent = Biule.getStringResource(R.string.signin_remind_notification_content, totalCount);
            NotificationHelper.postNotification(8,
                    NotificationHelper.createBuilder()
                            .setContentTitle(notificationTitle)
                            .setContentText(notificationContent)
                            .setContentIntent(createOpenPendingIntent())
                            .setTicker(notificationTitle)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.app_icon_launcher)
                            .build());
        }
    }

    /**
     * Using the current time as the request code means successive calls normally get separate
     * PendingIntents instead of updating the previous one.
     */
    public PendingIntent createOpenPendingIntent() {
        int requestCode = (int) System.currentTimeMillis();
        return PendingIntent.getBroadcast(Biule.getContext(), requestCode,
                new Intent(SignInReceiver.ACTION_SIGNIN_OPEN),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
