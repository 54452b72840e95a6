/*
 * Drives the app as a new QQ-logged-in user who owns a joke and a fight, then has other seeded
 * users mark them funny, comment on the joke and follow the user through requests to the test
 * server. The test then checks the notice counts on the server, and the unread push and the
 * notification it shows. It also checks the counts and the unread dot in the user centre. Last, it
 * opens each list from the user centre and checks that the server then reports that list's count
 * as zero. Screens are taken from the app's started activities with Social.started.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.Gallery;
import com.m4399.biule.module.emotion.EmotionSteps;
import com.m4399.biule.module.fight.home.HomeActivity;
import com.m4399.biule.module.message.funny.FunnyActivity;
import com.m4399.biule.module.message.newfan.NewFanActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.comment.MyCommentActivity;
import com.m4399.biule.route.SchemeRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Others laugh at (jokes and fights), comment on and follow the user; the unread push brings
 * the user centre with its counts; reading each list clears its count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MessagesJobTest {
    /**
     * Each test runs against this rule's server; Social.as and Social.asMe send their requests to
     * it through AppDriver.serverResult.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void othersDoingsRaiseTheCountsAndReadingClearsThem() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        // The joke text is URL-encoded because it travels as a query parameter; the returned
        // joke_id is the target of the others' funny and comment requests below.
        int jokeId = Social.asMe("joke/addjoke?joke_char=" + java.net.URLEncoder.encode("我的第一个段子", "UTF-8"))
                .get("joke_id").getAsInt();
        // my fight, started with a picture from the gallery; 表情包收藏家 (user 4) finds it funny
        SchemeRouter.route(main, SchemeRouter.buildSchemeUrl(SchemeRouter.HOST_FIGHT_HOME));
        HomeActivity fightHome = EmotionSteps.waitForScreen(main, HomeActivity.class);
        AppDriver.tap(fightHome, "发起新斗图（今天还剩3次）");
        Gallery.pick(fightHome, Gallery.add(120, 90, 0xE53935));
        Gallery.confirm(fightHome);
        // The gallery pick is uploaded asynchronously, so this polls the user's fight page until
        // exactly one fight exists; only then does its doutu_id exist for user 4's request.
        AppDriver.waitUntil("my fight on the server", () -> myFights().size() == 1);
        Social.as("seed-token-4", "user_doutu/addFunny?funny_tag=1&doutu_id=" + myFights().get(0).getAsJsonObject().get("doutu_id"));
        // what two others do, sent to the stand-in as each of them
        for (String token : new String[]{"seed-token-2", "seed-token-3"}) {
            // The arr parameter is a JSON array of one triple that starts with the joke id,
            // encoded for the query string.
            Social.as(token, "joke/addfunny?arr=" + java.net.URLEncoder.encode("[[" + jokeId + ",1,0]]", "UTF-8"));
            // charAt(11) is the digit after "seed-token-", so the comments read "笑死我了2" and
            // "笑死我了3", which the comment list is checked for later.
            Social.as(token, "joke/addcomment?joke_id=" + jokeId + "&comment_content=" + java.net.URLEncoder.encode("笑死我了" + token.charAt(11), "UTF-8"));
            Social.as(token, "user/follow?user_id=" + Social.myId());
        }
        // Two users marked the joke funny and one marked the fight, so the server reports funny 2
        // and doutu_funny 1.
        JsonObject notice = Social.asMe("user/getmynotice").getAsJsonObject("notice");
        assertEquals(2, notice.get("funny").getAsInt());
        assertEquals(1, notice.get("doutu_funny").getAsInt());

        // the user has left the app; the push server tells of them, its notification opens the app
        main.finish();
        // The push content is funny plus comment, 2 + 2 = 4, with fans 2; the notification adds
        // them into "你有6条新消息".
        Social.push("unread-1", "{\"push_type\":1,\"content\":" + (notice.get("funny").getAsInt()
                + notice.get("comment").getAsInt()) + ",\"fans\":" + notice.get("fans").getAsInt() + "}");
        // The unread notification is found by its title, which is the logged-in user's name.
        Notification shown = Social.tapNotification(UserManager.getInstance().getUsername());
        assertEquals("你有6条新消息", shown.extras.getString(Notification.EXTRA_TEXT));
        MainActivity centre = Social.started(MainActivity.class);
        AppDriver.tap(centre, "我的");
        // Received funnies show 3 (2 on the joke plus 1 on the fight), comments 2 and new fans 2;
        // the check is polled because the counts load asynchronously.
        AppDriver.waitUntil("the counts", () -> {
            List<String> texts = AppDriver.visibleTexts(centre);
            return after(texts, "收到的好笑").equals("3") && after(texts, "我的评论").equals("2") && after(texts, "新粉丝").equals("2");
        });
        boolean menuDot = false;
        // Every view with the unread id is checked, and the assertion holds if any one of them is
        // visible.
        for (View dot : Social.views(centre.getWindow().getDecorView(), R.id.unread)) menuDot |= dot.getVisibility() == View.VISIBLE;
        assertEquals(true, menuDot);

        AppDriver.tap(centre, "收到的好笑");
        FunnyActivity funny = Social.started(FunnyActivity.class);
        AppDriver.waitForText(funny, "冷面笑匠");
        AppDriver.waitForText(funny, "吃瓜群众");
        // Opening the funny list clears only the joke funny count; doutu_funny stays until the 斗图
        // tab is shown.
        assertEquals(0, Social.asMe("user/getmynotice").getAsJsonObject("notice").get("funny").getAsInt());
        AppDriver.tap(funny, "斗图");
        AppDriver.waitForText(funny, "表情包收藏家");
        assertEquals(0, Social.asMe("user/getmynotice").getAsJsonObject("notice").get("doutu_funny").getAsInt());

        // The user centre is still alive behind the lists, so its entries can be tapped again
        // without restarting it.
        AppDriver.tap(centre, "我的评论");
        MyCommentActivity comments = Social.started(MyCommentActivity.class);
        AppDriver.waitForText(comments, "笑死我了2");
        AppDriver.waitForText(comments, "笑死我了3");
        assertEquals(0, Social.asMe("user/getmynotice").getAsJsonObject("notice").get("comment").getAsInt());

        AppDriver.tap(centre, "新粉丝");
        NewFanActivity fans = Social.started(NewFanActivity.class);
        AppDriver.waitForText(fans, "冷面笑匠");
        AppDriver.waitForText(fans, "吃瓜群众");
        assertEquals(0, Social.asMe("user/getmynotice").getAsJsonObject("notice").get("fans").getAsInt());
    }

    /**
     * The IOException is rethrown as an AssertionError so this can be called inside the waitUntil
     * lambda, which cannot throw checked exceptions.
     */
    private static JsonArray myFights() {
        try {
            return Social.asMe("user_doutu/myPage?user_id=" + Social.myId()).getAsJsonArray("list");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text shown next after {@code label}. */
    private static String after(List<String> texts, String label) {
        // Returns "" when the label is missing or is the last text, so a polled condition simply
        // stays false instead of throwing.
        int at = texts.indexOf(label);
        return at < 0 || at + 1 >= texts.size() ? "" : texts.get(at + 1);
    }
}
