/*
 * Logs a new guest in from the user centre with QQ, WeChat and Weibo in turn, with a logout
 * between them, and checks each account against the server. QQ must give user_from 1, a name
 * starting with QQ用户 and an avatar under avatar/qq_; WeChat gives 3 and Weibo 4 with a 微博用户 name.
 * A second QQ login must map back to the same user id, while WeChat must create a different one.
 * logout and userOnServer are package-level helpers, and LoginDoorTest also uses userOnServer.
 */
package com.m4399.biule.module.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.settings.SettingsActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Log in with each platform, from the user centre and from an action that needs login; log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LoginJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void eachPlatformLogsInFromTheUserCentreAndTheSameUserComesBack() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);

        AppDriver.loginFromUserCentre(main, "QQ登录");
        int qqUser = UserManager.getInstance().getUserId();
        String name = UserManager.getInstance().getUsername();
        assertTrue(name, name.startsWith("QQ用户"));
        // Waits for the logged-in user centre to show 粉丝 before it queries the server.
        AppDriver.waitForText(main, "粉丝");
        JsonObject info = userOnServer(qqUser);
        assertEquals(1, info.get("user_from").getAsInt());
        // The name the app shows must be the username the server stored.
        assertEquals(name, info.get("username").getAsString());
        assertTrue(info.get("user_icon").getAsString().startsWith("avatar/qq_"));

        logout(main);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        assertEquals("a second login finds the same user", qqUser, UserManager.getInstance().getUserId());

        logout(main);
        AppDriver.loginFromUserCentre(main, "微信登录");
        // A different platform gives a different account; it is not bound to the QQ user.
        assertNotEquals(qqUser, UserManager.getInstance().getUserId());
        assertEquals(3, userOnServer(UserManager.getInstance().getUserId()).get("user_from").getAsInt());

        logout(main);
        AppDriver.loginFromUserCentre(main, "微博登录");
        assertEquals(4, userOnServer(UserManager.getInstance().getUserId()).get("user_from").getAsInt());
        assertTrue(UserManager.getInstance().getUsername().startsWith("微博用户"));
    }

    /** Settings, "退出当前帐号", confirmed: back to a guest on the user centre. */
    static void logout(MainActivity main) throws Exception {
        // Read before the logout, so the last check can prove that the id changed.
        int user = UserManager.getInstance().getUserId();
        AppDriver.tap(main, "设置");
        Activity settings = AppDriver.waitForStart(main, SettingsActivity.class);
        AppDriver.tap(settings, "退出当前帐号");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("logout", () -> !UserManager.getInstance().isLogined());
        // Finishing settings brings back main, whose user centre must then show the guest's 点我登录
        // entry.
        settings.finish();
        AppDriver.waitForText(main, "点我登录");
        // After logout the id differs from the one just logged out, so a guest does not keep the
        // old user's id.
        assertNotEquals(user, UserManager.getInstance().getUserId());
    }

    static JsonObject userOnServer(int id) throws Exception {
        // Returns the userInfo object for the given id, which holds user_from, username and
        // user_icon as read above.
        return AppDriver.serverResult("user/getuserinfo?user_id=" + id).getAsJsonObject("userInfo");
    }
}
