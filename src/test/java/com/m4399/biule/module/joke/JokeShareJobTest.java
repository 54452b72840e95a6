/*
 * Drives the app's joke share panel on Robolectric against the server that the rule starts, and
 * checks each outcome both on screen and in the server's share count. The test tries WeChat before
 * and after the platform apps are installed, then cancels a Weibo share, then sends a joke to a
 * private chat after logging in. answer presses a button on the latest alert and lets the main
 * looper run. shares reads a joke's share_num back from the server, so waits can poll it.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.emotion.EmotionSteps;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.im.conversation.ConversationActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.wbapi.WBShareActivity;
import com.m4399.biule.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sharing a joke from its card's share panel; the outcome comes back through the platform's callback screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeShareJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void shareToWechatCountsAndACancelledWeiboShareDoesNot() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // Reads page 1 straight from the server, so the test knows which text and id the first
        // card carries.
        JsonObject first = AppDriver.serverResult("joke_tag/getPage?type=-6&page=1").getAsJsonArray("list").get(0).getAsJsonObject();
        String text = first.get("joke_char").getAsString();
        int id = first.get("joke_id").getAsInt();
        // Cards must be drawn before their "更多" buttons can be found.
        JokeUi.waitForPageText(main, text);

        // no WeChat on the device yet: the app says so and shares nothing
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 1);
        // With no WeChat installed, the app answers with a toast and no share screen opens.
        JokeUi.tapInDialog("微信");
        assertEquals("还没有安装微信", ShadowToast.getTextOfLatestToast());

        AppDriver.installPlatformApps();
        // Card 0 here, card 1 before, card 2 later: tapNth's own comment says a button ignores a
        // second tap within a second.
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 0);
        JokeUi.tapInDialog("微信");
        // WeChat's share screen gets the joke's text and its link on the stand-in's web host
        List<String> shown = JokeUi.waitForDialogText("分享到微信");
        // The joined texts serve as the failure message, so a miss prints what the dialog showed.
        assertTrue(shown.toString(), shown.toString().contains(text));
        assertTrue(shown.toString(), shown.toString().contains("/external/share/index?joke=" + id));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The share result arrives through WXEntryActivity, so its start marks the callback.
        AppDriver.waitForStart(main, WXEntryActivity.class);
        // The count is polled because it moves only after the callback reaches the server.
        AppDriver.waitUntil("the share counted", () -> shares(id) == 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // a share to Weibo that the user cancels there: the app says so, nothing is counted
        JsonObject third = AppDriver.serverResult("joke_tag/getPage?type=-6&page=1").getAsJsonArray("list").get(2).getAsJsonObject();
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 2);
        JokeUi.tapInDialog("微博");
        JokeUi.waitForDialogText("分享到微博");
        // The negative button cancels, but WBShareActivity still starts and reports the cancel.
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppDriver.waitForStart(main, WBShareActivity.class);
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shares(third.get("joke_id").getAsInt()));
        // The cancelled share leaves the earlier WeChat count untouched.
        assertEquals(1, shares(id));

        // to a private chat: the joke goes to the followed user that the user picks
        AppDriver.loginFromUserCentre(main, "QQ登录");
        EmotionSteps.asViewer("user/follow?user_id=3");
        AppDriver.tap(main, "笑话");
        JokeUi.waitForPageText(main, text);
        JokeUi.tapNth(JokeUi.shownPage(main), "更多", 0);
        JokeUi.tapInDialog("私信");
        ConversationActivity conversations = AppDriver.waitForStart(main, ConversationActivity.class);
        // The chat button on the conversation screen leads to the list of followed users.
        conversations.findViewById(R.id.chat).performClick();
        FollowActivity following = AppDriver.waitForStart(conversations, FollowActivity.class);
        AppDriver.waitForText(following, "吃瓜群众");
        AppDriver.tap(following, "吃瓜群众");
        PrivateChatActivity chat = AppDriver.waitForStart(following, PrivateChatActivity.class);
        // The joke's text in the chat shows that it was carried into the conversation.
        AppDriver.waitForText(chat, text);
    }

    /**
     * Casts the latest dialog to AlertDialog, so it fails if another kind of dialog opened last.
     */
    private static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        // Runs the click's queued work before the caller checks for the next screen.
        AppDriver.idle();
    }

    /**
     * Wraps IOException as AssertionError because the lambda passed to waitUntil cannot throw
     * checked exceptions.
     */
    private static int shares(int id) {
        try {
            return AppDriver.serverResult("joke/getJoke?joke_id=" + id).getAsJsonObject("joke").get("share_num").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
