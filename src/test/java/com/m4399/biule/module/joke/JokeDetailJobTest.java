/*
 * Drives the app from the main screen to joke 201's detail screen and checks that screen against
 * what the server returns for that joke. It checks the joke text, the newest comment, the combined
 * comment-and-reply count and the flag for more pages. It then scrolls to the end, which must load
 * page 2, and uses waitForTextAtEnd to poll until page 2's last, oldest comment is shown.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A joke's detail screen with the joke, its hot and newest comments, paged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeDetailJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void tappingAJokeOpensItsDetailWithCommentsPaged() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "段子");
        JsonObject joke = AppDriver.serverResult("joke/getJoke?joke_id=201").getAsJsonObject("joke");
        String text = joke.get("joke_char").getAsString();
        JokeUi.waitForPageText(main, "问：企鹅为什么");
        // The joke may lie below the visible part of the feed, so it is scrolled into view before
        // the tap looks for it.
        JokeUi.scrollTo(JokeUi.shownPage(main), text);

        AppDriver.tap(JokeUi.shownPage(main), text);
        JokeDetailActivity detail = AppDriver.waitForStart(main, JokeDetailActivity.class);
        JsonObject page = AppDriver.serverResult("joke/getjokepage?joke_id=201&page=1");
        JsonArray newest = page.getAsJsonArray("list");
        // The header count adds comments and replies: for example, 3 comments and 2 replies must
        // show as a count of 5.
        int count = page.get("joke_comments").getAsInt() + page.get("joke_replys").getAsInt();
        // Waiting for the newest comment makes sure page 1 has loaded before the joke text and
        // count are checked in the same list of texts.
        List<String> shown = AppDriver.waitForText(detail, newest.get(0).getAsJsonObject().get("comment_content").getAsString());
        assertTrue(shown.toString(), shown.contains(text));
        assertTrue(shown.toString(), shown.contains("评论 " + count));
        // Page 1 reports more pages, so reaching the end of the list is expected to fetch page 2
        // below.
        assertEquals(1, page.get("more").getAsInt());

        // the end of the list brings page 2: the oldest comment
        JsonArray older = AppDriver.serverResult("list/getcomments?joke_id=201&page=2").getAsJsonArray("list");
        String oldest = older.get(older.size() - 1).getAsJsonObject().get("comment_content").getAsString();
        JokeUi.scrollToEnd(detail.getWindow().getDecorView());
        waitForTextAtEnd(detail, oldest);
    }

    private static void waitForTextAtEnd(final JokeDetailActivity detail, final String text) {
        AppDriver.waitUntil("'" + text + "' at the end", () -> {
            android.support.v7.widget.RecyclerView list = JokeUi.find(detail.getWindow().getDecorView(),
                    android.support.v7.widget.RecyclerView.class);
            // Jumps to the current last item on each poll, because loading page 2 appends items
            // and the earlier last position is then no longer the end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppDriver.idle();
            // Only texts of the list's shown children count, so the oldest comment must actually
            // be scrolled into view.
            return AppDriver.visibleTexts(list).contains(text);
        });
    }
}
