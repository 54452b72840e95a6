/*
 * Signs a new user in for the day from the user centre. The first tap on "签到" meets the login
 * door, and the second opens SignInActivity. Its list header starts at 0天 for both total and
 * combo, and its jokes must include the first entry the server lists. After one click, the toast,
 * the header, the server's total, unbroken and today fields, the disabled button and the user
 * centre all show a single day signed.
 */
package com.m4399.biule.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.signin.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in from the user centre: the login door, the sign-in screen, one sign-in a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SignInJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void signsInOncePerDay() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "我的");
        // A guest sees this text in the user centre before any tap on the sign-in entry.
        AppDriver.waitForText(main, "今天还没签到");
        // a guest meets the login door first
        AppDriver.tap(main, "签到");
        // loginWith answers the door opened by the first tap; the same tap is then repeated rather
        // than expected to resume by itself.
        AppDriver.loginWith("微信登录");
        AppDriver.tap(main, "签到");
        SignInActivity signIn = AppDriver.waitForStart(main, SignInActivity.class);

        RecyclerView list = AppDriver.waitForList(signIn);
        // The header is the list's first child; for a fresh user both counters read 0天.
        View header = list.getChildAt(0);
        assertEquals("0天", text(header, R.id.total));
        assertEquals("0天", text(header, R.id.combo));
        // and the jokes under it
        String best = AppDriver.serverResult("list/getSignPage?page=1").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("joke_char").getAsString();
        AppDriver.waitForText(signIn, best);

        header.findViewById(R.id.signin).performClick();
        AppDriver.waitUntil("signed in", () -> ShadowToast.showedToast("签到成功"));
        AppDriver.waitForText(signIn, "1天");
        JsonObject state = AppDriver.serverResult("list/getSignPage?page=1&token="
                + UserManager.getInstance().getToken());
        assertEquals(1, state.get("total").getAsInt());
        assertEquals(1, state.get("unbroken").getAsInt());
        // today is nonzero once a sign-in is stored; its exact value is not checked.
        assertNotEquals(0, state.get("today").getAsLong());

        // signed today: the button is off, so a second sign-in can't be made
        header = AppDriver.waitForList(signIn).getChildAt(0);
        assertFalse(header.findViewById(R.id.signin).isEnabled());
        // The button's first child is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, ((android.view.ViewGroup) header.findViewById(R.id.signin)).getChildAt(0).getVisibility());

        // the user centre tells the same
        signIn.finish();
        AppDriver.waitForText(main, "累计签到1天");
        // The text list is read after the wait above, so both centre texts are checked on the same
        // screen.
        assertTrue(AppDriver.visibleTexts(main).contains("已签到"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
