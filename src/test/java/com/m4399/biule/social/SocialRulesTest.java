/*
 * Checks single rules without driving screens: ProfileInfo and FollowUserModel parsed from JSON
 * give the like and follow states, and NoticeSummary and UnreadPush give the unread totals. It
 * also checks that OpenImManager's chat ids map back to the same user ids.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.push.UnreadPush;
import com.m4399.biule.module.message.NoticeSummary;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.module.user.home.profile.ProfileInfo;
import com.m4399.biule.thirdparty.openim.OpenImManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the social jobs rest on: like and follow states, unread totals, chat ids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SocialRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    /**
     * Parses the text into a JsonObject; the test inputs are all JSON objects.
     */
    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void aHomeMayBeLikedUntilTodaysLikeAndShowsTheFollowState() {
        // user_like_tag 0 makes the home likeable and follow_tag 0 shows the follow_ta text.
        ProfileInfo fresh = ProfileInfo.fromProfileJson(json("{\"userInfo\":{\"user_id\":1,\"user_like_tag\":0,\"follow_tag\":0}}"));
        assertTrue(fresh.isLikeable());
        assertEquals(R.string.follow_ta, fresh.getProfileFollowText());
        // user_like_tag 1 blocks a further like, and follow_tag 2 shows the mutual-follow text.
        ProfileInfo likedToday = ProfileInfo.fromProfileJson(json("{\"userInfo\":{\"user_id\":1,\"user_like_tag\":1,\"follow_tag\":2}}"));
        assertFalse(likedToday.isLikeable());
        assertEquals(R.string.following_each, likedToday.getProfileFollowText());

        // following back someone who follows you makes it mutual; unfollowing clears both
        FollowUserModel user = FollowUserModel.fromJson(json("{\"user_id\":2,\"follow_tag\":0}"));
        user.updateFollowState(true, true);
        assertEquals(R.string.following_each, user.getFollowText());
        // After this second update the user no longer counts as followed.
        user.updateFollowState(false, true);
        assertFalse(user.isFollowing());
    }

    @Test
    public void unreadTotalsLeaveOutDoutuAndSwitchedOffKinds() {
        // The total is funny 2 + comment 3 + fans 1 + system 0 = 6; doutu_funny 5 is not counted.
        NoticeSummary summary = NoticeSummary.fromJson(json(
                "{\"notice\":{\"funny\":2,\"doutu_funny\":5,\"comment\":3,\"system\":0,\"fans\":1}}"));
        assertEquals(6, summary.getTotalCount());

        // the comment kind switched off in the settings is not counted in the unread push
        PreferenceHelper.getInstance().putBoolean("notice_comment", false);
        UnreadPush push = new UnreadPush();
        push.parse(json("{\"push_type\":1,\"content\":5,\"comment\":3,\"fans\":1}"));
        push.handle();
        assertEquals(3, push.getContentCount());
    }

    @Test
    public void chatIdsMapBackToUserIds() {
        // toUid must undo toUserId for both a one-digit and a two-digit user id.
        for (int userId : new int[]{1, 42}) {
            assertEquals(userId, OpenImManager.toUid(OpenImManager.toUserId(userId)));
        }
    }
}
