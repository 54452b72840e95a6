/*
 * Walks a new user, started quietly, from the emotion tab into the fight list, then by scheme link
 * into user 4's fight home, then, after a QQ login, into the user's own fight home. Each screen's
 * visible texts are checked against what the server returns for the same request, so the
 * assertions follow the server's data rather than fixed names.
 */
package com.m4399.biule.module.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.EmotionSteps;
import com.m4399.biule.module.fight.home.HomeActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The fight list job: the emotion tab's fight entry, the fight list, and a fight home with today's starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FightListJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void fightListAndFightHomes() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        FightActivity fights = EmotionSteps.openFights(main);
        // Waiting for the end-of-list text first means the rows have loaded before visibleTexts
        // takes its one snapshot below.
        AppDriver.waitForText(fights, "没有更多了");
        List<String> shown = AppDriver.visibleTexts(fights);
        JsonObject list = AppDriver.serverResult("user_doutu/mainpage?page=1");
        // The fixed count matters because with an empty list every contains check in the loop
        // would pass without running.
        assertEquals(2, list.getAsJsonArray("list").size());
        for (JsonElement fight : list.getAsJsonArray("list")) {
            assertTrue(shown.contains(fight.getAsJsonObject().get("doutu_names").getAsString()));
        }

        // another user's fight home (its link): that user's fights
        SchemeRouter.route(fights, SchemeRouter.buildSchemeUrl(SchemeRouter.HOST_FIGHT_HOME + "?id=4"));
        // The route was started from the fight list, so the new home is awaited from that screen.
        HomeActivity home = EmotionSteps.waitForScreen(fights, HomeActivity.class);
        AppDriver.waitForText(home, "没有更多了");
        JsonObject theirs = AppDriver.serverResult("user_doutu/myPage?user_id=4");
        assertEquals(2, theirs.getAsJsonArray("list").size());
        for (JsonElement fight : theirs.getAsJsonArray("list")) {
            assertTrue(AppDriver.visibleTexts(home).contains(fight.getAsJsonObject().get("doutu_names").getAsString()));
        }

        // one's own fight home shows how many fights are left to start today
        AppDriver.loginFromUserCentre(main, "QQ登录");
        SchemeRouter.route(main, SchemeRouter.buildSchemeUrl(SchemeRouter.HOST_FIGHT_HOME));
        HomeActivity own = EmotionSteps.waitForScreen(main, HomeActivity.class);
        int remain = EmotionSteps.asViewer("user_doutu/getMyCount").get("remain").getAsInt();
        // Pinned to 3 so that the button text awaited next is the one a fresh user sees, for
        // example 发起新斗图（今天还剩3次）.
        assertEquals(3, remain);
        AppDriver.waitForText(own, "发起新斗图（今天还剩" + remain + "次）");
        AppDriver.waitForText(own, UserManager.getInstance().getUsername());
    }
}
