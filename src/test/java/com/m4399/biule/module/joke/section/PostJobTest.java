package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.joke.tag.search.SearchActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Posting a joke from a tag's page: text and tags; the empty check (the picture: PostPictureJobTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PostJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void postAJokeWithTextAndTags() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        DetailActivity detail = SectionDriver.openTag(main);
        JokePostActivity post = SectionDriver.openPost(detail);
        AppDriver.waitForText(post, "1/2"); // the tag of the page it came from

        // blank text is refused by the app's own check
        SectionDriver.type(post, R.id.text, "   ");
        AppDriver.tap(post, "发布");
        assertEquals(post.getString(R.string.joke_text_photo_empty), ShadowToast.getTextOfLatestToast());

        // text
        SectionDriver.type(post, R.id.text, "冰箱里的企鹅说：别开门，冷。");

        // a second tag from the tag search: a keyword no tag has makes a new tag
        SectionDriver.tap(post, R.id.more_tag);
        SearchActivity search = SectionDriver.waitForScreen(post, SearchActivity.class);
        // the recommendations: the popular tags, most subscribed first
        String popular = AppDriver.serverResult("list/getpopulartag").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("tag_name").getAsString();
        List<String> shown = AppDriver.waitForText(search, "推荐");
        assertEquals(popular, shown.get(shown.indexOf("推荐") + 1));
        SectionDriver.type(search, R.id.keyword, "冷");
        SectionDriver.tap(search, R.id.search);
        AppDriver.waitForText(search, "冷笑话");
        SectionDriver.type(search, R.id.keyword, "企鹅");
        SectionDriver.tap(search, R.id.search);
        AppDriver.waitUntil("no tag found", () -> search.findViewById(R.id.go) != null && search.findViewById(R.id.go).isShown());
        SectionDriver.tap(search, R.id.go);
        AppDriver.waitUntil("the new tag picked", () -> search.isFinishing());
        shadowOf(post).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppDriver.waitForText(post, "2/2");
        AppDriver.waitForText(post, "企鹅");

        // two tags at most: the app says so
        AppDriver.tap(post, "更多标签");
        assertEquals(post.getString(R.string.joke_tag_only_two_tip), ShadowToast.getTextOfLatestToast());

        // posted: first in the newest jokes and in the user's jokes, with its tags
        AppDriver.tap(post, "发布");
        SectionDriver.waitForToast(post.getString(R.string.joke_post_success));
        JsonObject newest = AppDriver.serverResult("list/getnew").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("冰箱里的企鹅说：别开门，冷。", newest.get("joke_char").getAsString());
        assertEquals(1, newest.get("joke_type").getAsInt());
        assertEquals("[冷笑话, 企鹅]", SectionDriver.names(newest.getAsJsonArray("tags")).toString());
        JsonObject mine = AppDriver.serverResult("list/getMyJokes?user_id=" + UserManager.getInstance().getUserId())
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(newest.get("joke_id"), mine.get("joke_id"));
    }
}
