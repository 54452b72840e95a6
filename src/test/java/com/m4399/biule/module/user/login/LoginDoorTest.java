/*
 * Runs the app as a new guest into an action that needs login and checks two ways out of the login
 * dialog. A cancelled platform prompt leaves the user a guest. The game box button first toasts
 * that the game box is missing; once the package manager has a resolver for the OAuth action, it
 * starts that action, and the uid and refresh token sent back log the user in. The steps must run
 * in this order, because each one taps the dialog the step before left open. The last check reads
 * the new user's user_from through LoginJobTest.userOnServer.
 */
package com.m4399.biule.module.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** An action that needs login opens the app's login door: a cancel keeps the guest; the game box login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LoginDoorTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void anActionThatNeedsLoginOpensTheDoorWhereACancelKeepsTheGuestAndTheGameboxLogsIn() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.installPlatformApps();
        AppDriver.tap(main, "我的");
        AppDriver.tap(main, "我的收藏");
        // 我的收藏 needs login, so for a guest the tap opens the login dialog instead, found here by
        // its 游戏盒登录 text.
        View door = AppDriver.dialogWith("游戏盒登录");

        // the platform's prompt, cancelled: still a guest
        AppDriver.tap(door, "QQ登录");
        // The QQ button opens the platform's 授权登录 prompt, and 取消 answers it without authorizing.
        AppDriver.tap(AppDriver.dialogWith("授权登录"), "取消");
        // The cancel must leave the session as it was: still no logged-in user.
        assertFalse(UserManager.getInstance().isLogined());

        // the door stays; no game box app on this device: the app says so
        AppDriver.tap(AppDriver.dialogWith("游戏盒登录"), "游戏盒登录");
        // No activity answers the game box action yet, so the app starts nothing and shows its
        // gamecenter_uninstalled string as a toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.m4399.biule.R.string.gamecenter_uninstalled),
                ShadowToast.getTextOfLatestToast());

        // the game box app, played by the package manager, answers request code 6 with its uid and token
        ResolveInfo gamebox = new ResolveInfo();
        gamebox.activityInfo = new ActivityInfo();
        gamebox.activityInfo.packageName = "com.m4399.gamecenter";
        gamebox.activityInfo.name = "com.m4399.gamecenter.OAuthActivity";
        gamebox.activityInfo.applicationInfo = new ApplicationInfo();
        gamebox.activityInfo.applicationInfo.packageName = "com.m4399.gamecenter";
        // This ResolveInfo is registered for exactly the OAuth action, so the second tap on the
        // same button finds an activity to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.m4399.gamecenter.action.OAUTH"), gamebox);
        AppDriver.tap(AppDriver.dialogWith("游戏盒登录"), "游戏盒登录");
        // The started intent is only read from the shadow; no game box screen ever runs.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals("com.m4399.gamecenter.action.OAUTH", request.getAction());
        // Delivers RESULT_OK with the two extras as if the game box screen had returned, which the
        // app turns into a login.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("uid", "gb-20001").putExtra("refresh_token", "rt-20001"));
        // The login finishes asynchronously, so the test waits for it before it reads the user id.
        AppDriver.waitUntil("game box login", () -> UserManager.getInstance().isLogined());
        // A game box account is stored with user_from 2, the same value GameboxFriendsJobTest
        // expects.
        assertEquals(2, LoginJobTest.userOnServer(UserManager.getInstance().getUserId()).get("user_from").getAsInt());
    }

}
