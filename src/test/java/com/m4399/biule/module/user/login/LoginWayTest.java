/*
 * Logs in with QQ, goes from the user centre to the own home, then to 编辑资料 and 登录方式, and checks
 * the bound accounts both on screen and on the server. Tapping the QQ account the user signed up
 * with leaves it marked 主帐号. Tapping WeChat binds it through the platform's authorization prompt,
 * which gives two accounts with WeChat (user_from 3) second. Tapping it again asks before
 * unbinding and, once confirmed, leaves one account.
 */
package com.m4399.biule.module.user.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.profile.ProfileActivity;
import com.m4399.biule.module.user.profile.login.LoginWayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login ways of the profile: the account signed up with, binding another, unbinding it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LoginWayTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void boundAccountsAreListedBoundAndUnbound() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        int user = UserManager.getInstance().getUserId();
        // The user centre shows the username, and tapping it opens the user's own home.
        AppDriver.tap(main, UserManager.getInstance().getUsername());
        Activity home = AppDriver.waitForStart(main, HomeActivity.class);
        AppDriver.waitForText(home, "编辑资料");
        AppDriver.tap(home, "编辑资料");
        Activity profile = AppDriver.waitForStart(home, ProfileActivity.class);
        AppDriver.tap(profile, "登录方式");
        Activity ways = AppDriver.waitForStart(profile, LoginWayActivity.class);
        AppDriver.waitForText(ways, "主帐号");

        // the account signed up with can't be unbound
        AppDriver.tap(ways, "QQ帐号");
        // Tapping the main account changes nothing: the 主帐号 label is still shown.
        AppDriver.waitForText(ways, "主帐号");
        // bind WeChat through the platform's prompt
        AppDriver.tap(ways, "微信帐号");
        AppDriver.tap(AppDriver.dialogWith("授权登录"), "授权");
        // The bound WeChat account appears under a 微信用户 name.
        AppDriver.waitForText(ways, "微信用户");
        JsonArray accounts = boundAccounts(user);
        assertEquals(2, accounts.size());
        // The new binding comes at index 1, after the QQ account it was bound to.
        assertEquals(3, accounts.get(1).getAsJsonObject().get("user_from").getAsInt());

        // and unbind it again, confirmed
        AppDriver.tap(ways, "微信帐号");
        // The unbind confirm dialog is found by its 解除绑定后 text and accepted with 解除绑定.
        AppDriver.tap(AppDriver.dialogWith("解除绑定后"), "解除绑定");
        // Polls until no visible text names the WeChat user.
        AppDriver.waitUntil("unbound", () -> AppDriver.visibleTexts(ways).stream().noneMatch(t -> t.contains("微信用户")));
        assertEquals(1, boundAccounts(user).size());
    }

    /**
     * Returns the list array of my/getMyAuthorized, one entry per bound account, with the
     * signed-up account first as the checks above rely on.
     */
    private static JsonArray boundAccounts(int user) throws Exception {
        // as the user's own session sees them
        return AppDriver.serverResult("my/getMyAuthorized?token=" + UserManager.getInstance().getUserInfo().getToken())
                .getAsJsonArray("list");
    }
}
