package com.m4399.biule.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.m4399.biule.AppDriver;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.launch.LaunchActivity;
import com.m4399.biule.module.user.signin.SignInActivity;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.module.user.signin.SignInReceiver;
import com.m4399.biule.util.TimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The sign-in alarms that the app sets when it starts: reset at midnight, remind at 19:00, open from the reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SignInAlarmTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void alarmsRemindOpenAndReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the app keeps a reset alarm at the start of tomorrow and a reminder at 19:00
        assertEquals(TimeFormatter.getStartOfTomorrow(), alarm(alarms, SignInReceiver.ACTION_SIGNIN_RESET).getTriggerAtMs(), 2000);
        assertNotNull(alarm(alarms, SignInReceiver.ACTION_SIGNIN_REMIND));

        // never signed in, or signed today: the reminder shows nothing, and comes again tomorrow
        fire(alarms, SignInReceiver.ACTION_SIGNIN_REMIND);
        assertNull(shadowOf(notifications).getNotification(8));
        assertEquals(TimeFormatter.getStartOfHourTomorrow(19), alarm(alarms, SignInReceiver.ACTION_SIGNIN_REMIND).getTriggerAtMs(), 2000);
        long now = System.currentTimeMillis() / 1000;
        PreferenceHelper.getInstance().putLong(SignInInfo.KEY_TIME, now);
        fire(alarms, SignInReceiver.ACTION_SIGNIN_REMIND);
        assertNull(shadowOf(notifications).getNotification(8));

        // signed in yesterday: the reminder tells the days signed
        PreferenceHelper.getInstance().putLong(SignInInfo.KEY_TIME, now - 86400);
        PreferenceHelper.getInstance().putInt(SignInInfo.KEY_TOTAL, 5);
        fire(alarms, SignInReceiver.ACTION_SIGNIN_REMIND);
        Notification remind = shadowOf(notifications).getNotification(8);
        assertEquals("签到提醒", shadowOf(remind).getContentTitle().toString());
        assertEquals("你已累计签到5天，今天别忘了签到哦", shadowOf(remind).getContentText().toString());

        // tapping it opens the sign-in; with the main screen not running, through the launcher
        remind.contentIntent.send();
        AppDriver.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        Intent target = started.getParcelableExtra("com.m4399.biule.extra.TARGET_SCREEN");
        assertEquals(SignInActivity.class.getName(), target.getComponent().getClassName());

        // the reset at midnight: today's sign-in is undone, and the next reset is set
        SignInInfo info = UserManager.getInstance().getUserInfo().getSignInInfo();
        info.setSignedToday(true);
        fire(alarms, SignInReceiver.ACTION_SIGNIN_RESET);
        assertFalse(info.isSignedToday());
        assertNotNull(alarm(alarms, SignInReceiver.ACTION_SIGNIN_RESET));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm goes off: its broadcast reaches the app's receiver. */
    private static void fire(ShadowAlarmManager alarms, String action) throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(alarms, action);
        alarms.fireAlarm(alarm);
        AppDriver.idle();
    }
}
