/*
 * Opens user 1's home as a new fan and opens its four lists in turn from the home's views. The
 * jokes list is checked against the first joke the server lists for user 1. The comments, follows
 * and fans lists are checked for known texts, and the follows list must also name the logged-in
 * user.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.home.comment.CommentActivity;
import com.m4399.biule.module.user.home.fan.FanActivity;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.module.user.home.joke.JokeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The lists of another user's home: his jokes, comments, follows and fans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeListsJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void hisJokesCommentsFollowsAndFans() throws Exception {
        HomeActivity home = Social.openHomeOfNewFan();
        // Every list is opened from the same home object, and none of the lists is finished in
        // between.
        home.findViewById(R.id.joke).performClick();
        JokeActivity jokes = Social.started(JokeActivity.class);
        // The expected text is read from the server rather than fixed, so only the first joke's
        // text has to match.
        JsonObject first = AppDriver.serverResult("list/getMyJokes?user_id=1").getAsJsonArray("list").get(0).getAsJsonObject();
        AppDriver.waitForText(jokes, first.get("joke_char").getAsString());

        home.findViewById(R.id.comment).performClick();
        CommentActivity comments = Social.started(CommentActivity.class);
        AppDriver.waitForText(comments, "好冷，冻住了");
        AppDriver.waitForText(comments, "神回复，学到了");

        home.findViewById(R.id.focus).performClick();
        FollowActivity follows = Social.started(FollowActivity.class);
        AppDriver.waitForText(follows, "冷面笑匠");
        // Besides 冷面笑匠, his follows must include the logged-in user.
        AppDriver.waitForText(follows, UserManager.getInstance().getUsername());

        home.findViewById(R.id.fan).performClick();
        FanActivity fans = Social.started(FanActivity.class);
        AppDriver.waitForText(fans, "冷面笑匠");
        AppDriver.waitForText(fans, "吃瓜群众");
    }
}
