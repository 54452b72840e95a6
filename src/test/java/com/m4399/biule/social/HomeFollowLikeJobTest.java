/*
 * Opens user 1's home as a new fan through Social.openHomeOfNewFan and checks it against that
 * user's server record. It checks the fan count and total funny, then the profile card the avatar
 * opens. A follow must raise the server's fan count by one, and a like must set like_num to 1 and
 * be refused when repeated the same day. Last, the visitors list must show the current user.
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
import com.m4399.biule.module.user.home.visitor.VisitorActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On another user's home, follow him and like him (once a day); the visitors list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeFollowLikeJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void followAndLikeAnotherUserFromHisHome() throws Exception {
        HomeActivity home = Social.openHomeOfNewFan();
        JsonObject info = AppDriver.serverResult("user/getuserinfo?user_id=1").getAsJsonObject("userInfo");
        // The count and the 粉丝 label are two lines of one text, which is why the expected string
        // has a newline.
        AppDriver.waitForText(home, info.get("follower").getAsInt() + "\n粉丝");
        AppDriver.waitForText(home, "累计好笑 " + info.get("total_funny").getAsInt());

        // his avatar opens his profile card: nickname and signature
        home.findViewById(R.id.avatar).performClick();
        AppDriver.waitUntil("profile card", () -> ShadowDialog.getLatestDialog() != null);
        // The card is the dialog that shows the signature, and it must also show the nickname.
        List<String> card = AppDriver.visibleTexts(AppDriver.dialogWith(info.get("signature").getAsString()));
        assertTrue(card.toString(), card.contains(info.get("username").getAsString()));
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.tap(home, "关注TA");
        // After the follow, the button's text turns to 互相关注.
        AppDriver.waitForText(home, "互相关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // For example, a follower count of 5 read before the follow must be 6 now.
        assertEquals(info.get("follower").getAsInt() + 1, AppDriver.serverResult("user/getuserinfo?user_id=1")
                .getAsJsonObject("userInfo").get("follower").getAsInt());

        home.findViewById(R.id.favor).performClick();
        AppDriver.waitUntil("liked", () -> ShadowToast.showedToast("点赞成功"));
        AppDriver.waitForText(home, "人气：1");
        assertEquals(1, AppDriver.serverResult("user/getuserinfo?user_id=1").getAsJsonObject("userInfo").get("like_num").getAsInt());
        // A second like, through the favorite view, must be refused with a toast because a like
        // was already given today.
        home.findViewById(R.id.favorite).performClick();
        assertEquals("今天已经赞过了", ShadowToast.getTextOfLatestToast());

        // The count view opens the visitors list, where this visit has put the current user.
        home.findViewById(R.id.count).performClick();
        VisitorActivity visitors = Social.started(VisitorActivity.class);
        AppDriver.waitForText(visitors, UserManager.getInstance().getUsername());
    }
}
