/*
 * Follows one user and subscribes to one tag, checking each feed before and after. Both feeds
 * start empty and show recommendations. Both actions need the login the first follow asks for.
 * After each action, the test polls the stub server with the user's token until the change shows
 * there, then pulls the list to refresh. The feed on screen must then match the server's answer.
 * Last, the subscriptions page opened from the feed header must list the one subscribed tag,
 * together with its server-side counts.
 */
package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.main.explore.more.MoreSubscriptionActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The subscription feeds: friends' jokes (好友段子) follow whom the user follows, 订阅 the tags the user subscribes to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SubscriptionJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void feedsChangeAsTheUserFollowsAndSubscribes() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);

        // friends' jokes: none yet, so the app recommends users to follow
        AppDriver.tap(main, "好友段子");
        // The empty-feed message marks the friends list; the users to follow are shown in that
        // same list.
        RecyclerView friends = DiscoverDriver.listWith(main, "好友还没有发布过笑话");
        assertTrue(AppDriver.visibleTexts(friends).contains("冷面笑匠"));
        // following needs a login: the app's login door asks first
        DiscoverDriver.tapInRow(friends, "冷面笑匠", R.id.follow);
        AppDriver.loginWith("QQ登录");
        // The list is looked up again after the login instead of reusing the earlier reference.
        friends = DiscoverDriver.listWith(main, "好友还没有发布过笑话");
        DiscoverDriver.tapInRow(friends, "冷面笑匠", R.id.follow);
        // The follow reaches the server asynchronously, so the feed is polled until it holds at
        // least one joke.
        AppDriver.waitUntil("the follow on the server",
                () -> DiscoverDriver.viewerResult("list/getmyfollowjokes").getAsJsonArray("list").size() > 0);
        // pullToRefresh reaches the refresh layout's listener by reflection and calls it, as a
        // pull gesture would.
        DiscoverDriver.pullToRefresh(friends);
        JsonArray followed = DiscoverDriver.viewerResult("list/getmyfollowjokes").getAsJsonArray("list");
        for (int i = 0; i < followed.size(); i++) {
            JsonObject joke = followed.get(i).getAsJsonObject();
            assertEquals("冷面笑匠", joke.get("username").getAsString());
            // Every followed joke must be by 冷面笑匠, but only the first two are waited for on
            // screen; later rows may lie below it.
            if (i < 2) {
                // the first ones, on the screen
                DiscoverDriver.waitForText(friends, joke.get("joke_char").getAsString());
            }
        }
        // Once jokes show, the empty-feed message must be gone.
        assertFalse(AppDriver.visibleTexts(friends).contains("好友还没有发布过笑话"));

        // 订阅: no tags yet, so the app recommends tags; one is subscribed on its page
        AppDriver.tap(main, "发现");
        // 订阅 is a tab within 发现, so 发现 is tapped first.
        AppDriver.tap(main, "订阅");
        RecyclerView subscribed = DiscoverDriver.listWith(main, "订阅的标签还没有段子");
        AppDriver.tap(subscribed, "萌宠");
        DetailActivity tag = DiscoverDriver.open(main, DetailActivity.class).get();
        // Waiting for 已订阅 shows that the tag page took the subscription before it is closed.
        AppDriver.tap(tag, "订阅");
        AppDriver.waitForText(tag, "已订阅");
        // Only the tag page is finished; the main activity and the subscribed list found earlier
        // stay in use.
        tag.finish();
        // type=-2 is the subscribed-tags feed this test reads; it is polled until the subscription
        // reaches the server.
        AppDriver.waitUntil("the subscription on the server",
                () -> DiscoverDriver.viewerResult("joke_tag/getPage?type=-2").getAsJsonArray("list").size() > 0);
        DiscoverDriver.pullToRefresh(subscribed);
        // After the refresh, the 我的订阅 header replaces the empty-feed message.
        DiscoverDriver.waitForText(subscribed, "我的订阅");
        JsonArray tagJokes = DiscoverDriver.viewerResult("joke_tag/getPage?type=-2").getAsJsonArray("list");
        for (int i = 0; i < tagJokes.size(); i++) {
            JsonObject joke = tagJokes.get(i).getAsJsonObject();
            // Every joke in the feed must carry 萌宠 as its first tag and show its text.
            assertEquals("萌宠", joke.getAsJsonArray("tags").get(0).getAsJsonObject().get("tag_name").getAsString());
            DiscoverDriver.waitForText(subscribed, joke.get("joke_char").getAsString());
        }

        // the header's "more" is the moresubscription link: my tags and recommended ones
        AppDriver.tap(subscribed, "查看更多");
        MoreSubscriptionActivity more = DiscoverDriver.open(main, MoreSubscriptionActivity.class).get();
        RecyclerView mine = DiscoverDriver.listWith(more, "萌宠");
        // A tag already subscribed shows no 订阅 button in the user's own list.
        assertFalse(AppDriver.visibleTexts(mine).contains("订阅"));
        List<String> shown = AppDriver.visibleTexts(more);
        assertTrue(shown.containsAll(java.util.Arrays.asList("我的订阅", "推荐订阅")));
        JsonArray tags = DiscoverDriver.viewerResult("joke_tag/mySubscribe").getAsJsonArray("list");
        // Exactly one tag is subscribed, and its subscribe_tag flag is 1.
        assertEquals(1, tags.size());
        assertEquals("萌宠", tags.get(0).getAsJsonObject().get("tag_name").getAsString());
        assertEquals(1, tags.get(0).getAsJsonObject().get("subscribe_tag").getAsInt());
        // The row joins the subscriber count and tag_call with one space, as the server returns
        // them.
        assertTrue(AppDriver.visibleTexts(mine).contains(tags.get(0).getAsJsonObject().get("tag_subscribe").getAsString()
                + " " + tags.get(0).getAsJsonObject().get("tag_call").getAsString()));
    }
}
