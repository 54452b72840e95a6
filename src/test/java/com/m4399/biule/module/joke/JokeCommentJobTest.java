/*
 * Logs a new user in and opens joke 201's detail from the jokes tab. It then unfolds a comment's
 * hidden replies, tries an empty and then a written comment, and likes another user's comment.
 * Each step waits until the screen or the server's comment list shows the effect. item finds a
 * comment row among the list's attached children, while newest and likesOf read joke 201's
 * comments from the server.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** A joke's comments: their replies unfolded, publishing (an empty one refused), liking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeCommentJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void repliesUnfoldCommentsPublishAndLikesCount() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, "笑话");
        AppDriver.tap(main, "段子");
        String text = AppDriver.serverResult("joke/getJoke?joke_id=201").getAsJsonObject("joke").get("joke_char").getAsString();
        JokeUi.waitForPageText(main, "问：企鹅为什么");
        JokeUi.scrollTo(JokeUi.shownPage(main), text);
        AppDriver.tap(JokeUi.shownPage(main), text);
        final JokeDetailActivity detail = AppDriver.waitForStart(main, JokeDetailActivity.class);
        final View screen = detail.getWindow().getDecorView();

        // a comment with four replies shows three; unfolding loads the rest from the server
        AppDriver.waitForText(detail, "困了，先睡");
        JokeUi.scrollTo(screen, "然后就到了明天");
        assertEquals(false, AppDriver.visibleTexts(screen).toString().contains("那就睡吧"));
        // The row is found by one of its shown replies, and its more view asks for the rest.
        item(screen, "先睡吧，说得对").findViewById(R.id.more).performClick();
        AppDriver.waitUntil("the fourth reply", () -> AppDriver.visibleTexts(screen).toString().contains("那就睡吧"));
        // The row's reply container now holds all four replies.
        assertEquals(4, ((ViewGroup) item(screen, "先睡吧，说得对").findViewById(R.id.list)).getChildCount());

        // an empty comment is refused by the app; a written one shows at the top and on the server
        AppDriver.tap(detail, "发表");
        AppDriver.waitUntil("the app's refusal", () -> ShadowToast.showedToast("评论内容不能为空"));
        String mine = "这条我要收藏起来，睡前看";
        CommentSteps.box(detail).setText(mine);
        // Spaces the second tap on 发表 apart from the first.
        JokeUi.waitBeforeTappingAgain();
        AppDriver.tap(detail, "发表");
        // newest returns entry 0 of the first page, so the wait ends when the posted text is the
        // server's first comment.
        AppDriver.waitUntil("the comment on the server", () -> mine.equals(newest().get("comment_content").getAsString()));
        AppDriver.waitForText(detail, mine);

        // liking another's comment counts on the server
        int likes = likesOf("困了，先睡");
        RecyclerView list = JokeUi.find(screen, RecyclerView.class);
        // item only searches attached rows, so the list goes back to the top before scrolling to
        // the comment.
        list.scrollToPosition(0);
        JokeUi.scrollTo(screen, "困了，先睡");
        item(screen, "困了，先睡").findViewById(R.id.good).performClick();
        AppDriver.waitUntil("the like counted", () -> likesOf("困了，先睡") == likes + 1);
    }

    /**
     * Matches a row whose visible texts include the text as a whole entry, looking only among rows
     * currently attached to the RecyclerView. It throws if no row shows the text.
     */
    private static View item(View screen, String text) {
        RecyclerView list = JokeUi.find(screen, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    private static JsonObject newest() {
        try {
            return AppDriver.serverResult("list/getcomments?joke_id=201&page=1").getAsJsonArray("list").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks through the first 20 comments of page 1. A comment beyond them or absent fails with an
     * AssertionError, as does a failed request.
     */
    private static int likesOf(String comment) {
        try {
            for (com.google.gson.JsonElement e : AppDriver.serverResult("list/getcomments?joke_id=201&page=1&num=20").getAsJsonArray("list")) {
                if (comment.equals(e.getAsJsonObject().get("comment_content").getAsString())) {
                    return e.getAsJsonObject().get("likes").getAsInt();
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no comment " + comment);
    }
}
