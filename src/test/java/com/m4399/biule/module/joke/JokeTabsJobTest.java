package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.more.MoreEntry;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.List;

/** The top tabs of the jokes tab, each with its own list, paging and pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeTabsJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void eachTabLoadsItsListPagesAndRefreshes() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // the guest follows an author (from another device), so that the friends' tab has jokes
        AppDriver.serverResult("user/follow?user_id=2&token=" + UserManager.getInstance().getToken());

        String[][] tabs = {{"视频", "joke_tag/getPage?type=4"}, {"GIF", "joke_tag/getPage?type=2"},
                {"图片", "joke_tag/getPage?type=3"}, {"专栏", "joke_tag/getPage?type=-7"},
                {"好友段子", "list/getmyfollowjokes?token=" + UserManager.getInstance().getToken()},
                {"段子", "joke_tag/getPage?type=1"}};
        for (String[] tab : tabs) {
            AppDriver.tap(main, tab[0]);
            JsonArray list = AppDriver.serverResult(tab[1] + "&page=1").getAsJsonArray("list");
            assertTrue(tab[0], list.size() >= 2);
            JokeUi.waitForPageText(main, text(list, 0));
            JokeUi.waitForPageText(main, text(list, 1));
        }

        // on the text tab, scrolling to the end loads page 2 with the oldest text joke
        JsonObject second = AppDriver.serverResult("joke_tag/getPage?type=1&page=2");
        JsonArray older = second.getAsJsonArray("list");
        JokeUi.scrollToEnd(JokeUi.shownPage(main));
        JokeUi.waitForTextAtEnd(main, text(older, older.size() - 1));
        // page 1's footer gives way to page 2: only the last row is a footer
        BaseAdapter rows = (BaseAdapter) JokeUi.find(JokeUi.shownPage(main), RecyclerView.class).getAdapter();
        for (int i = 0; i < rows.getItemCount() - 1; i++) {
            assertFalse(rows.getItem(i) instanceof MoreEntry);
        }

        // another user posts meanwhile; a pull shows it at the top
        String posted = "刚刚发的段子：周一的早晨总是来得特别快。";
        AppDriver.serverResult("joke/addjoke?token=seed-token-3&joke_char=" + URLEncoder.encode(posted, "UTF-8"));
        JokeUi.pull(JokeUi.shownPage(main));
        JsonArray fresh = AppDriver.serverResult("joke_tag/getPage?type=1&page=1").getAsJsonArray("list");
        assertEquals(posted, text(fresh, 0));
        List<String> texts = JokeUi.waitForPageText(main, posted);
        assertTrue(texts.indexOf(posted) < texts.indexOf(text(fresh, 1)));

        // the review button is behind the login door: a guest gets its message
        AppDriver.tap(main, "审核");
        JokeUi.waitForDialogText("登录后才能继续哦");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    private static String text(JsonArray list, int index) {
        return list.get(index).getAsJsonObject().get("joke_char").getAsString();
    }
}
