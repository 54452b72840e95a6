package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.collection.CollectionActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.funny.FunnyJokeActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Laugh or not on the cards, favourite from the share panel, and the lists of both in the user centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeVoteFavoriteJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void votesAndFavouritesShowInTheirLists() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, "笑话");
        JsonArray jokes = AppDriver.serverResult("joke_tag/getPage?type=-6&page=1").getAsJsonArray("list");
        JsonObject first = jokes.get(0).getAsJsonObject(), second = jokes.get(1).getAsJsonObject();
        JokeUi.waitForPageText(main, first.get("joke_char").getAsString());

        // funny on the first card, not funny on the second: the counts on the cards and on the server move
        View card = JokeUi.card(main, 0);
        card.findViewById(R.id.funny).performClick();
        JokeUi.card(main, 1).findViewById(R.id.unfunny).performClick();
        int funny = first.get("joke_f").getAsInt() + 1;
        AppDriver.waitUntil("the votes counted", () -> joke(first).get("joke_f").getAsInt() == funny
                && joke(second).get("joke_nf").getAsInt() == second.get("joke_nf").getAsInt() + 1);
        JokeUi.waitForPageText(main, String.valueOf(funny));
        assertEquals(1, joke(first).get("funny_tag").getAsInt());
        // a second vote on a voted card cannot be given: its buttons are off
        assertFalse(card.findViewById(R.id.unfunny).isEnabled());
        assertFalse(card.findViewById(R.id.funny).isEnabled());

        // favourite the third joke from its share panel; the fourth was favourited on another device
        // meanwhile, so the server answers "already", which the app shows
        JsonObject third = jokes.get(2).getAsJsonObject(), fourth = null;
        for (int i = 3; fourth == null; i++) {
            // a plain joke (an album has no share panel on its card)
            fourth = jokes.get(i).getAsJsonObject().get("joke_type").getAsInt() == 7 ? null : jokes.get(i).getAsJsonObject();
        }
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 2);
        JokeUi.tapInDialog("收藏");
        JokeUi.tapInDialog("我知道了");
        AppDriver.serverResult("joke/addfavorite?joke_id=" + fourth.get("joke_id") + "&token=" + UserManager.getInstance().getToken());
        JokeUi.scrollTo(JokeUi.shownPage(main), fourth.get("joke_char").getAsString());
        AppDriver.tap(JokeUi.itemWithText(main, fourth.get("joke_char").getAsString()), "更多");
        JokeUi.tapInDialog("收藏");
        AppDriver.waitUntil("the 'already' answer", () -> ShadowToast.showedToast("已经收藏过了"));

        // the user centre lists the favourites and the jokes found funny
        AppDriver.tap(main, "我的");
        AppDriver.tap(main, "我的收藏");
        CollectionActivity collection = AppDriver.waitForStart(main, CollectionActivity.class);
        AppDriver.waitForText(collection, third.get("joke_char").getAsString());
        AppDriver.waitForText(collection, fourth.get("joke_char").getAsString());
        AppDriver.tap(main, "赞过的段子");
        FunnyJokeActivity laughed = AppDriver.waitForStart(main, FunnyJokeActivity.class);
        AppDriver.waitForText(laughed, first.get("joke_char").getAsString());
    }

    private static JsonObject joke(JsonObject listed) {
        try {
            return AppDriver.serverResult("joke/getJoke?joke_id=" + listed.get("joke_id")
                    + "&token=" + UserManager.getInstance().getToken()).getAsJsonObject("joke");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
