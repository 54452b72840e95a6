package com.m4399.biule.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.home.fan.FanActivity;
import com.m4399.biule.module.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Helpers of the social job tests: the screens the app starts, the stand-in as the user or another one. */
final class Social {

    private Social() {
    }

    /** Waits until the app starts an activity of the type (skipping others it started before), and builds it. */
    static <T extends Activity> T started(final Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, startedIntent(type)).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Waits until the app starts an activity of the type (skipping others it started before): its intent. */
    static Intent startedIntent(final Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        AppDriver.waitUntil(type.getSimpleName() + " started", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (next.getComponent() == null) {
                        // a link: the system resolves it to the activity that declares it
                        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                        if (info != null) {
                            next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        }
                    }
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** The user leaves a screen that {@link #started} built (back): it finishes, pauses and goes. */
    static void leave(Activity activity) {
        activity.finish();
        CONTROLLERS.remove(activity).pause().stop().destroy();
        AppDriver.idle();
    }

    /** The path's result as the logged-in user of the app sees it. */
    static JsonObject asMe(String path) throws IOException {
        return as(UserManager.getInstance().getUserInfo().getToken(), path);
    }

    /** The path's result as the user of the token (another user's doing, sent to the stand-in). */
    static JsonObject as(String token, String path) throws IOException {
        return AppDriver.serverResult(path + (path.contains("?") ? "&" : "?") + "token=" + token);
    }

    /**
     * From the start, logged in with QQ, with 段子手小王 (user 1) as a new fan (his doing, sent to
     * the stand-in): his home, reached from the user centre's fans count and the fans list.
     */
    static HomeActivity openHomeOfNewFan() throws IOException {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        as("seed-token-1", "user/follow?user_id=" + myId());
        main.findViewById(R.id.fans).performClick();
        FanActivity fans = started(FanActivity.class);
        AppDriver.waitForText(fans, "段子手小王");
        AppDriver.tap(fans, "段子手小王");
        HomeActivity home = started(HomeActivity.class);
        AppDriver.waitForText(home, "累计好笑");
        return home;
    }

    /** The views of the id under the root, in layout order. */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The push service's broadcast of a payload, as the push server sends it. */
    static void push(String taskId, String payload) {
        Intent intent = new Intent(PushManager.ACTION_PUSH).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(PushManager.EXTRA_ACTION, PushManager.ACTION_GET_MSG_DATA);
        intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        intent.putExtra("taskid", taskId);
        intent.putExtra("messageid", "message-" + taskId);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppDriver.idle();
    }

    /** Taps the notification of the title that the app shows, as the user does in the notification shade. */
    static Notification tapNotification(String title) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (title.equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                shown.contentIntent.send();
                AppDriver.idle();
                return shown;
            }
        }
        throw new AssertionError("no notification '" + title + "' shown");
    }

    static int myId() {
        return UserManager.getInstance().getUserId();
    }
}
