package com.m4399.biule.module.faction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.faction.code.verify.VerifyActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.faction.selection.SelectionActivity;
import com.m4399.biule.module.user.UserManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Joining a faction, from the user centre through the introduction, a code and the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JoinFactionJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void userOpensFactionsWithACodeChoosesOneAndThenGoesStraightToItsHall() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // a guest's tap on the faction entry meets the login door; logged in, the tap opens it
        AppDriver.tap(main, "我的");
        AppDriver.waitForText(main, "点我登录");
        Factions.tapView(main, R.id.faction_pair);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_alert_login") != null);
        AppDriver.loginWith("QQ登录");
        AppDriver.waitForText(main, UserManager.getInstance().getUsername());
        Factions.tapView(main, R.id.faction_pair);
        final IntroductionActivity intro = AppDriver.waitForStart(main, IntroductionActivity.class);
        final ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        AppDriver.waitUntil("introduction pages", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(intro.findViewById(R.id.go).isShown());
        pager.setCurrentItem(2);
        AppDriver.tap(intro, "选择派系");

        // the code: none typed is the app's own refusal; then a code of user 2 (faction 2)
        VerifyActivity verify = AppDriver.waitForStart(intro, VerifyActivity.class);
        Factions.tapView(verify, R.id.go);
        assertEquals("请输入派系码", ShadowToast.getTextOfLatestToast());
        String code = Factions.freeCodeOf(2);
        ((EditText) verify.findViewById(R.id.input)).setText(code.toLowerCase());
        Factions.tapView(verify, R.id.go);

        // the code's faction is recommended; the user takes another one
        SelectionActivity selection = AppDriver.waitForStart(verify, SelectionActivity.class);
        AppDriver.tap(Factions.dialog(selection, "fragment_faction_selection"), "好的");
        // back from another app, the congratulation does not show again
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(selection);
        system.callActivityOnResume(selection);
        AppDriver.idle();
        assertNull(selection.getSupportFragmentManager().findFragmentByTag("fragment_faction_selection"));
        List<String> shown = AppDriver.visibleTexts(selection);
        assertEquals("推荐", shown.get(shown.indexOf("探索者") + 1));
        assertFalse(selection.findViewById(R.id.go).isEnabled());
        AppDriver.tap(selection, "审判者");
        AppDriver.tap(selection, "确定");
        Factions.waitForText(Factions.dialog(selection, "fragment_faction_selection"), "确定加入审判者派系吗");
        AppDriver.tap(Factions.dialog(selection, "fragment_faction_selection"), "确定");
        HallActivity hall = AppDriver.waitForStart(selection, HallActivity.class);
        AppDriver.waitForText(hall, "审判者大厅");
        AppDriver.waitForText(hall, UserManager.getInstance().getUsername());
        AppDriver.waitForText(hall, "本星球累计：0 经验，我的贡献：0");
        // the choice is saved with the user: the next start reads it back
        java.lang.reflect.Constructor<UserManager> nextStart = UserManager.class.getDeclaredConstructor();
        nextStart.setAccessible(true);
        assertEquals(3, nextStart.newInstance().getFactionId());

        JsonObject step = Factions.asViewer("user_faction/factionStep");
        assertEquals(3, step.get("step").getAsInt());
        assertEquals(3, step.get("faction_id").getAsInt());
        // the code is used up by this user, and its owner earned 10 for it
        JsonArray codes = AppDriver.serverResult("user_faction/myCodes?token=seed-token-2").getAsJsonArray("list");
        JsonObject used = codes.get(codes.size() - 1).getAsJsonObject();
        assertEquals(code, used.get("code").getAsString());
        assertEquals(UserManager.getInstance().getUserId(), used.get("user_id").getAsInt());
        assertEquals(190, AppDriver.serverResult("user/getuserinfo?user_id=2").getAsJsonObject("userInfo")
                .getAsJsonObject("faction").get("total").getAsInt());

        // having chosen, the user centre's faction entry leads to the hall
        Factions.tapView(main, R.id.faction_pair);
        HallActivity again = AppDriver.waitForStart(main, HallActivity.class);
        AppDriver.waitForText(again, "审判者大厅");
    }
}
