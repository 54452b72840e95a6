/*
 * Sends push-server payloads to the app as push broadcasts and taps the notifications they
 * produce. It then checks the activity each one starts: a joke detail, the jokes tab on a
 * category, and a web activity page. A payload of an unknown type must add no notification, and a
 * chat link must start the chat screen. Connectivity changes from wifi to mobile and back switch
 * the list image size, without the mobile-network tip. The push client id stored by the push SDK
 * must reach the server for the new user and again after a QQ login.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.main.joke.JokeFragment;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.route.RouteManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The push client's id reaches the stand-in; payloads of the push server show
 * notifications that open a joke, a category, a web page; a chat link; connectivity changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PushJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void pushesOpenTheirScreens() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // The push SDK keeps its client id in its own shared preferences; that stored value is
        // what the server must end up holding.
        String clientId = RuntimeEnvironment.getApplication().getSharedPreferences("com.igexin.sdk", Context.MODE_PRIVATE)
                .getString("clientid", null);
        waitForClientId(clientId);

        // a joke
        Social.push("task-joke", "{\"push_type\":3,\"joke_id\":104,\"content_title\":\"今日好笑\",\"content\":\"老板要涨工资了\"}");
        Notification joke = Social.tapNotification("今日好笑");
        assertEquals("老板要涨工资了", joke.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(104, Social.startedIntent(JokeDetailActivity.class).getIntExtra("com.m4399.biule.extra.JOKE_ID", 0));

        // a category of the jokes tab
        Social.push("task-category", "{\"push_type\":11,\"category\":2,\"content_title\":\"GIF更新了\",\"content\":\"来看动图\"}");
        Social.tapNotification("GIF更新了");
        Intent category = Social.startedIntent(MainActivity.class);
        // The category push becomes a link to MainActivity whose data carries tab=2.
        assertEquals("m4399biule://jokeCategory?tab=2", category.getDataString());
        // it opens the jokes tab on GIF, in the running app and in one that it starts
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, category));
        AppDriver.idle();
        assertEquals(2, jokes(main).getCurrentPosition());
        // A second MainActivity is built from the same intent to cover an app that the link
        // starts; its tab is polled because the fragment loads asynchronously.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, category).setup().get();
        AppDriver.waitUntil("the GIF tab", () -> jokes(started).getCurrentPosition() == 2);

        // a web page
        Social.push("task-page", "{\"push_type\":10,\"url\":\"" + ApiEnvironment.getEnvConfig().getBaseUrl()
                + "/web/activity/1\",\"content_title\":\"新活动\",\"content\":\"快来参加\"}");
        Social.tapNotification("新活动");
        assertTrue(Social.startedIntent(ActivityActivity.class).getStringExtra("com.m4399.biule.extra.ACTIVITY_INDEX")
                .endsWith("/web/activity/1"));

        // a payload of no known type shows nothing
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification count before and after the type-9 payload must match, so that payload
        // shows nothing.
        int shown = shadowOf(manager).getAllNotifications().size();
        Social.push("task-old", "{\"push_type\":9,\"content\":\"旧版本的推送\"}");
        assertEquals(shown, shadowOf(manager).getAllNotifications().size());

        // a chat link: the chat screen with that user
        assertTrue(RouteManager.route(main, "m4399biule://imChat?id=1"));
        Social.started(ChattingActivity.class);

        // connectivity: on a mobile network list GIFs load small (saving is on) without the tip, back on wifi at normal size
        connect(ConnectivityManager.TYPE_WIFI);
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals(ApiEnvironment.SIZE_SMALL, ApiEnvironment.getImageSuffix(false, true, false));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.using_mobile_network_tip)));
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(ApiEnvironment.SIZE_MIDDLE, ApiEnvironment.getImageSuffix(false, true, false));

        // after a login the server holds this install's client id for the logged-in user
        AppDriver.loginFromUserCentre(main, "QQ登录");
        // After the QQ login, the server's user info must again carry this install's client id.
        waitForClientId(clientId);
    }

    /**
     * Polls the server's user info until its client_id equals the given id; IOException becomes an
     * AssertionError because the lambda cannot throw it.
     */
    private static void waitForClientId(String clientId) {
        AppDriver.waitUntil("the client id on the stand-in", () -> {
            try {
                return clientId.equals(Social.asMe("user/getuserinfo").getAsJsonObject("userInfo").get("client_id").getAsString());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static JokeFragment jokes(MainActivity main) {
        // The jokes tab is the fragment that MainActivity adds under its FRAGMENT_INDEX tag.
        return (JokeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_INDEX);
    }

    /**
     * Sets the active network through the Robolectric shadow, then broadcasts CONNECTIVITY_ACTION
     * so the app's receivers react, and idles the looper so they run before returning.
     */
    private static void connect(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
    }
}
