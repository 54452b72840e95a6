/*
 * Follows a game box friend after logging in with the game box. With no game box activity
 * registered, the first attempt only toasts 还没有安装游戏盒. installGamebox then registers an activity
 * and a filter for the OAuth action in the package manager, and the login dialog the follow button
 * opens is used again. answerGameboxSignIn plays the game box screen: it finds the OAuth request
 * among the host's started-for-result intents and returns a uid and token with RESULT_OK, which
 * the app turns into a user with user_from 2. From the own home's follows, the game box friends
 * list offers a follow, and the server then records user 2.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.gamebox.GameboxFriendsActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.home.follow.FollowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logged in with the game box (once it is installed), the game box friends of the follow list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class GameboxFriendsJobTest {
    /**
     * The action the app starts for a game box login; installGamebox registers it and
     * answerGameboxSignIn matches on it.
     */
    private static final String OAUTH = "com.m4399.gamecenter.action.OAUTH";

    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void gameboxFriendsAfterLoggingInWithTheGamebox() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "我的");
        AppDriver.tap(main, "点我登录");
        Dialog door = ShadowDialog.getLatestDialog();
        AppDriver.tap(door.getWindow().getDecorView(), "游戏盒登录");
        assertEquals("还没有安装游戏盒", ShadowToast.getTextOfLatestToast());

        // Dismissed so that a later getLatestDialog can tell the new login dialog apart from this
        // one.
        door.dismiss();

        // with the game box installed: the follow list asks for a login, the test plays the game
        // box's sign-in screen
        installGamebox();
        // A final copy for the lambda, because door is assigned again below.
        final Dialog first = door;
        main.findViewById(R.id.follow).performClick();
        // Waits for any dialog other than the dismissed one, which the follow tap opens for a
        // guest.
        AppDriver.waitUntil("the login door again", () -> ShadowDialog.getLatestDialog() != first);
        door = ShadowDialog.getLatestDialog();
        AppDriver.tap(door.getWindow().getDecorView(), "游戏盒登录");
        answerGameboxSignIn(main, "gamebox-5001");
        AppDriver.waitUntil("logged in with the game box", () -> UserManager.getInstance().isLogined());
        // asMe queries the user info of the session just created, without passing an id.
        JsonObject me = Social.asMe("user/getuserinfo").getAsJsonObject("userInfo");
        assertEquals(2, me.get("user_from").getAsInt());

        // the own home's follows
        AppDriver.waitForText(main, UserManager.getInstance().getUsername());
        AppDriver.tap(main, UserManager.getInstance().getUsername());
        HomeActivity home = Social.started(HomeActivity.class);
        AppDriver.waitForText(home, "累计好笑");
        // The home's focus view opens the follow list, where 游戏盒好友 leads to the game box friends.
        home.findViewById(R.id.focus).performClick();
        FollowActivity follows = Social.started(FollowActivity.class);
        AppDriver.waitForText(follows, "游戏盒好友");
        AppDriver.tap(follows, "游戏盒好友");
        GameboxFriendsActivity friends = Social.started(GameboxFriendsActivity.class);
        AppDriver.waitForText(friends, "冷面笑匠");
        AppDriver.tap(friends, "关注TA");
        AppDriver.waitUntil("followed", () -> ShadowToast.showedToast("关注成功"));
        // The first follow in the list must be user 2, the friend followed just above.
        assertEquals(2, Social.asMe("list/getmyfollow?user_id=" + Social.myId())
                .getAsJsonArray("list").get(0).getAsJsonObject().get("user_id").getAsInt());
    }

    private static void installGamebox() {
        ComponentName screen = new ComponentName("com.m4399.gamecenter", "com.m4399.gamecenter.OAuthActivity");
        IntentFilter filter = new IntentFilter(OAUTH);
        // The DEFAULT category is added because Android only matches an implicit startActivity
        // against filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Both calls are needed, the activity first and then a filter under the same component, so
        // that resolving the OAuth action finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /** The game box's sign-in screen, started for a result: it signs in and returns the account. */
    private static void answerGameboxSignIn(final Activity host, String uid) {
        // A one-slot array lets the lambda hand the found request out of waitUntil.
        final ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppDriver.waitUntil("the game box sign-in started", () -> {
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            // Consumes and skips any other started-for-result intents until the OAuth one appears;
            // on an empty queue next is null, and the wait polls again.
            while (next != null && !OAUTH.equals(next.intent.getAction())) {
                next = shadowOf(host).getNextStartedActivityForResult();
            }
            request[0] = next;
            return next != null;
        });
        // The refresh token is built from the uid, so gamebox-5001 gives
        // gamebox-token-gamebox-5001.
        Intent data = new Intent().putExtra("uid", uid).putExtra("refresh_token", "gamebox-token-" + uid);
        // The result is delivered against the exact intent found, so the app gets it for its own
        // request.
        shadowOf(host).receiveResult(request[0].intent, Activity.RESULT_OK, data);
    }
}
