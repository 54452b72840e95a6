/*
 * Logs in and opens the sign-in screen while it still offers signing in, then signs in directly on
 * the server with the user's token before clicking the button. The app must take the server's
 * refusal as the day's sign-in. The toast, the local SignInInfo flag and time, a server total of 1
 * rather than 2, and the user centre's count must all agree.
 */
package com.m4399.biule.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.signin.SignInActivity;
import com.m4399.biule.module.user.signin.SignInInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A sign-in that the server already has for today (made on another device). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SignInRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void aSignInTheServerHasForTodayIsTakenOver() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "微博登录");
        AppDriver.tap(main, "签到");
        SignInActivity signIn = AppDriver.waitForStart(main, SignInActivity.class);
        View header = AppDriver.waitForList(signIn).getChildAt(0);
        assertTrue(header.findViewById(R.id.signin).isEnabled());

        // meanwhile the user signs in on another device
        JsonObject other = AppDriver.serverResult("user/sign?token=" + UserManager.getInstance().getToken());
        header.findViewById(R.id.signin).performClick();
        AppDriver.waitUntil("the server's answer", () -> ShadowToast.showedToast("今天已经签到过了"));
        SignInInfo info = UserManager.getInstance().getUserInfo().getSignInInfo();
        assertTrue(info.isSignedToday());
        // The local time must equal the server's answer, not a value from the device clock.
        assertEquals(other.get("today").getAsLong(), info.getTime());
        // A total of 1 shows the click did not count a second sign-in.
        assertEquals(1, AppDriver.serverResult("list/getSignPage?token=" + UserManager.getInstance().getToken())
                .get("total").getAsInt());
        signIn.finish();
        AppDriver.waitForText(main, "累计签到1天");
    }
}
