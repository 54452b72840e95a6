/*
 * Opens the fight list as a new user and taps the first fight of the server's mainpage list by its
 * name. The detail page's header and rounds are then checked against the server's detailpage
 * answer. The test votes funny on round index 1, confirms through EmotionSteps.asViewer that the
 * server counted the vote, and checks that the vote button is disabled. It then opens that round's
 * image page and looks for the user's name there. findText walks the view tree to reach the
 * button.
 */
package com.m4399.biule.module.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.EmotionSteps;
import com.m4399.biule.module.fight.detail.FightDetailActivity;
import com.m4399.biule.module.fight.imagepage.FightImageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The fight detail job: a fight's header and rounds, and a funny vote on a round (after the login door). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FightDetailJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void fightDetailShowsItsRoundsAndTakesAVote() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        FightActivity fights = EmotionSteps.openFights(main);
        // The fight is picked on screen by its doutu_names text, so the list must show that name
        // as given by the server.
        JsonObject first = AppDriver.serverResult("user_doutu/mainpage").getAsJsonArray("list").get(0).getAsJsonObject();
        AppDriver.waitForText(fights, first.get("doutu_names").getAsString());
        AppDriver.tap(fights, first.get("doutu_names").getAsString());

        FightDetailActivity detail = EmotionSteps.waitForScreen(fights, FightDetailActivity.class);
        int id = first.get("doutu_id").getAsInt();
        JsonObject page = AppDriver.serverResult("user_doutu/detailpage?doutu_id=" + id);
        JsonObject info = page.getAsJsonObject("doutu_info");
        AppDriver.waitForText(detail, info.get("doutu_char").getAsString());
        List<String> shown = AppDriver.visibleTexts(detail);
        assertTrue(shown.contains(info.get("partake_num").getAsInt() + " 人参与"));
        assertTrue(shown.contains(info.get("total_funny").getAsInt() + " 人觉得好笑"));
        // Round index 1 is the one voted on below; its power_f of 0 is why the tap targets the
        // text "0".
        JsonObject last = page.getAsJsonArray("list").get(1).getAsJsonObject();
        assertTrue(shown.contains(last.get("username").getAsString()));
        assertEquals(0, last.get("power_f").getAsInt());

        // the last round's funny vote: counted once, then the button is spent
        AppDriver.tap(detail, "0");
        AppDriver.waitForText(detail, "1 hour ago");
        // Polls the server until round 1's power_f becomes 1; the lambda cannot throw IOException,
        // so it is wrapped in AssertionError.
        AppDriver.waitUntil("vote counted", () -> {
            try {
                return EmotionSteps.asViewer("user_doutu/detailpage?doutu_id=" + id)
                        .getAsJsonArray("list").get(1).getAsJsonObject().get("power_f").getAsInt() == 1;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        JsonObject voted = EmotionSteps.asViewer("user_doutu/detailpage?doutu_id=" + id)
                .getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals(1, voted.get("funny_tag").getAsInt());
        assertTrue(AppDriver.visibleTexts(detail).contains("1"));
        // Takes the first TextView whose text is exactly "1" and climbs to its nearest clickable
        // ancestor; if none is clickable, the loop stops at the top-most View parent, and that
        // view must be disabled.
        android.view.View spent = findText(detail.getWindow().getDecorView(), "1");
        while (!spent.isClickable() && spent.getParent() instanceof android.view.View) {
            spent = (android.view.View) spent.getParent();
        }
        assertTrue(!spent.isEnabled());

        // the round's image page: who found it funny
        AppDriver.tap(detail, "1 hour ago");
        // The image page lists who found the round funny, so the voter's username must appear
        // there.
        FightImageDetailActivity image = EmotionSteps.waitForScreen(detail, FightImageDetailActivity.class);
        AppDriver.waitForText(image, com.m4399.biule.module.user.UserManager.getInstance().getUsername());
    }

    /**
     * Depth-first, parent before children, matching the whole text exactly; gives null when
     * nothing matches, and the caller above then fails when it calls a method on the result.
     */
    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
