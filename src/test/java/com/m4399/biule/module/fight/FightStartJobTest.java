/*
 * Logs a new user in, opens the user's own fight home by scheme link, and starts three fights,
 * each with a gallery picture of a different width. After every start it checks the server's
 * count, the button text and the rows on the home. It then checks that the server lists the three
 * newest first with the uploaded pictures, that a fourth tap only shows a toast, and that the
 * fight list opens with them. serverFights and fightsShown supply the waitUntil conditions.
 */
package com.m4399.biule.module.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.Gallery;
import com.m4399.biule.module.emotion.EmotionSteps;
import com.m4399.biule.module.fight.home.HomeActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** The start job: one's fight home starts fights with pictures from the gallery, three a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FightStartJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void startsFightsWithPicturesUntilTheDaysStartsAreUsed() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        String me = UserManager.getInstance().getUsername();
        int userId = UserManager.getInstance().getUserId();

        // one's own fight home (its link): no fights yet, three starts left today
        SchemeRouter.route(main, SchemeRouter.buildSchemeUrl(SchemeRouter.HOST_FIGHT_HOME));
        HomeActivity home = EmotionSteps.waitForScreen(main, HomeActivity.class);
        AppDriver.waitForText(home, "发起新斗图（今天还剩3次）");

        // each start: a picture picked and confirmed, posted, listed, one start fewer
        int[] widths = {120, 150, 180};
        // The button text counts down from three: n = 1 taps 今天还剩3次, n = 2 taps 2次, and n = 3 taps
        // 1次. After the third start the text becomes 今天的发起次数已用完.
        for (int n = 1; n <= 3; n++) {
            // Each picture gets its own width (120, 150, 180) so that the server's copy can later
            // be matched to the start that posted it.
            Uri picture = Gallery.add(widths[n - 1], 90, 0xE53935);
            AppDriver.tap(home, "发起新斗图（今天还剩" + (4 - n) + "次）");
            Gallery.pick(home, picture);
            Gallery.confirm(home);
            // A final copy of n for the lambdas below.
            final int posted = n;
            AppDriver.waitUntil("fight " + n + " on the server", () -> serverFights(userId) == posted);
            AppDriver.waitForText(home, n < 3 ? "发起新斗图（今天还剩" + (3 - n) + "次）" : "今天的发起次数已用完");
            AppDriver.waitUntil(n + " fights on the home", () -> fightsShown(home) == posted);
        }
        assertTrue(ShadowToast.showedToast("斗图已发布"));

        // the server lists them, newest first, with the pictures as uploaded
        JsonArray mine = AppDriver.serverResult("user_doutu/myPage?user_id=" + userId).getAsJsonArray("list");
        // The list is newest first, so entry i was posted by start 3 − i and must be widths[2 − i]
        // wide: entry 0 is 180 px and entry 2 is 120 px.
        for (int i = 0; i < 3; i++) {
            JsonObject fight = mine.get(i).getAsJsonObject();
            assertEquals(0, fight.get("to_doutu_id").getAsInt());
            assertEquals(me, fight.get("doutu_names").getAsString());
            // The image is fetched over HTTP from the stub server's base URL plus the stored path,
            // so the width checked is the one actually served.
            BufferedImage served = ImageIO.read(new URL(StubServer.get().getBaseUrl() + "/" + fight.get("doutu_img").getAsString()));
            assertEquals(widths[2 - i], served.getWidth());
        }
        assertEquals(0, EmotionSteps.asViewer("user_doutu/getMyCount").get("remain").getAsInt());

        // a fourth start: the app says the day's starts are used, no gallery opens
        android.content.Intent startedBefore = shadowOf(home).peekNextStartedActivity();
        AppDriver.tap(home, "今天的发起次数已用完");
        assertTrue(ShadowToast.showedToast("每天最多发起3场斗图，明天再来吧"));
        assertSame(startedBefore, shadowOf(home).peekNextStartedActivity());

        // the fight list (the emotion tab's entry) starts with one's fights
        FightActivity fights = EmotionSteps.openFights(main);
        java.util.List<String> shown = AppDriver.waitForText(fights, " VS ");
        JsonArray all = AppDriver.serverResult("user_doutu/mainpage").getAsJsonArray("list");
        // The main list holds five fights: the three started here plus two others. Its first three
        // ids must be this user's, in the same newest-first order.
        assertEquals(5, all.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(mine.get(i).getAsJsonObject().get("doutu_id"), all.get(i).getAsJsonObject().get("doutu_id"));
        }
        // The first four visible texts are one 斗图活动 line, then the user's name three times.
        assertEquals(java.util.Arrays.asList("斗图活动", me, me, me), shown.subList(0, 4));
    }

    /**
     * Wraps the IOException in an AssertionError so the count can be read inside a waitUntil
     * lambda.
     */
    private static int serverFights(int userId) {
        try {
            return AppDriver.serverResult("user_doutu/myPage?user_id=" + userId).getAsJsonArray("list").size();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The fight rows the home's list holds. */
    private static int fightsShown(HomeActivity home) {
        // Counts only FightData entries in the adapter's list, so rows of other item types on the
        // home are left out.
        RecyclerView list = AppDriver.waitForList(home);
        int rows = 0;
        for (Object item : ((com.m4399.biule.module.base.recycler.BaseAdapter) list.getAdapter()).getList()) {
            if (item instanceof FightData) {
                rows++;
            }
        }
        return rows;
    }
}
