/*
 * Opens the first fight of the list in its detail and follows the recommended fights' 查看更多 to the
 * hot list. It then goes back to the main screen, opens 我的斗图 as a guest, logs in at the dialog,
 * and checks that the user's fight list is empty. The expected texts come from the server's
 * answers for the same fight id and user.
 */
package com.m4399.biule.module.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.EmotionSteps;
import com.m4399.biule.module.fight.detail.FightDetailActivity;
import com.m4399.biule.module.fight.myfight.MyFightActivity;
import com.m4399.biule.module.fight.recommend.FightRecommendActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fight job of the other lists: the hot fights a detail recommends, and my fights (behind the login door). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FightMoreJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void recommendedFightsAndMyFights() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        FightActivity fights = EmotionSteps.openFights(main);
        // No page parameter is sent here. Entry 0 of the main list is the row tapped, and its
        // doutu_id selects the hot list asked for below.
        JsonObject first = AppDriver.serverResult("user_doutu/mainpage").getAsJsonArray("list").get(0).getAsJsonObject();
        AppDriver.waitForText(fights, first.get("doutu_names").getAsString());
        AppDriver.tap(fights, first.get("doutu_names").getAsString());
        FightDetailActivity detail = EmotionSteps.waitForScreen(fights, FightDetailActivity.class);
        AppDriver.waitForText(detail, "推荐");

        // the recommended fights' "查看更多": the other fights, hottest first
        AppDriver.tap(detail, "查看更多");
        FightRecommendActivity hot = EmotionSteps.waitForScreen(detail, FightRecommendActivity.class);
        JsonObject others = AppDriver.serverResult("user_doutu/detailpageHot?doutu_id=" + first.get("doutu_id").getAsInt());
        // Exactly one other fight is expected, so the loop checks that single username.
        assertEquals(1, others.getAsJsonArray("list").size());
        for (JsonElement fight : others.getAsJsonArray("list")) {
            AppDriver.waitForText(hot, fight.getAsJsonObject().get("username").getAsString());
        }

        // my fights: a guest meets the login door, then the list is the user's (none yet)
        hot.finish();
        detail.finish();
        fights.finish();
        AppDriver.tap(main, "我的");
        AppDriver.tap(main, "我的斗图");
        assertTrue(EmotionSteps.dialogTexts().contains("QQ登录"));
        AppDriver.loginWith("QQ登录");
        // Each call to getNextStartedActivity removes one entry, so the loop empties the queue of
        // starts recorded so far. The peek in the next step then only sees a start made after this
        // point.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // what the login started before (none is the fights screen)
        }
        // tapUntil repeats the tap until a new activity start is recorded.
        EmotionSteps.tapUntil(main, "我的斗图", () -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        MyFightActivity mine = EmotionSteps.waitForScreen(main, MyFightActivity.class);
        AppDriver.waitForText(mine, "这里什么都没有哦");
        assertEquals(0, EmotionSteps.asViewer("user_doutu/myPage?user_id=0").getAsJsonArray("list").size());
    }
}
