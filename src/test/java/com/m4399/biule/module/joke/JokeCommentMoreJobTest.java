/*
 * Logs a new user in and works on joke 201's detail. It checks that another user's comment offers
 * no deletion, replies to it, deletes that reply and replies again, and posts and deletes the
 * user's own comment. Finally it deletes a comment already removed on the server. Each step is
 * checked on screen through CommentSteps.row and on the server through CommentSteps.comment and
 * replies, and confirm answers the app's yes-or-no dialogs.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.user.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A reply written and taken back; one's own comment deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokeCommentMoreJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void aReplyAndOnesOwnCommentAreWrittenAndDeleted() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        String me = UserManager.getInstance().getUsername();
        JokeDetailActivity detail = CommentSteps.openJoke(main, 201);
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitForText(detail, "困了，先睡");
        // The server's id for the comment lets replies query its replies directly.
        int commentId = CommentSteps.comment(201, "困了，先睡").get("comment_id").getAsInt();

        // another's comment: its sheet offers no deletion
        CommentSteps.row(screen, "困了，先睡").findViewById(R.id.comment).performClick();
        // waitForDialogText returns the sheet's texts once 举报 shows, and 删除 must not be among
        // them.
        assertFalse(JokeUi.waitForDialogText("举报").contains("删除"));
        JokeUi.tapInDialog("取消");

        // "回复" on another's comment: the box asks for a reply to its author; the reply shows under it
        CommentSteps.row(screen, "困了，先睡").findViewById(R.id.reply).performClick();
        // Lets the work started by the reply tap run before the box's hint is read.
        AppDriver.idle();
        EditText box = CommentSteps.box(detail);
        assertEquals("回复 吃瓜群众：", box.getHint().toString());
        box.setText("我也困了，一起睡");
        JokeUi.waitBeforeTappingAgain();
        AppDriver.tap(detail, "发表");
        AppDriver.waitUntil("the app's answer", () -> ShadowToast.showedToast("回复成功"));
        // The screen shows a reply as the name, 回复, the author and the text. replies reports the
        // same reply as me>吃瓜群众:text.
        String shown = me + " 回复 吃瓜群众：我也困了，一起睡";
        assertTrue(AppDriver.visibleTexts(CommentSteps.row(screen, "困了，先睡")).contains(shown));
        // An exact list: the new reply must be the only one that the two sources in replies yield.
        assertEquals(Collections.singletonList(me + ">吃瓜群众:我也困了，一起睡"), replies(commentId));

        // one's own reply: its sheet offers "删除"; confirmed, the reply leaves the comment and the server
        ViewGroup list = (ViewGroup) CommentSteps.row(screen, "困了，先睡").findViewById(R.id.list);
        // With one reply under the comment, its last child is the user's reply.
        list.getChildAt(list.getChildCount() - 1).performClick();
        JokeUi.tapInDialog("删除");
        confirm("确定要删除这条回复吗？");
        // Both conditions are in one wait: the reply must be gone from the server and from the
        // row.
        AppDriver.waitUntil("the reply gone", () -> replies(commentId).isEmpty()
                && !AppDriver.visibleTexts(CommentSteps.row(screen, "困了，先睡")).contains(shown));
        // a new reply on the comment shows, though its last one was taken back
        CommentSteps.row(screen, "困了，先睡").findViewById(R.id.reply).performClick();
        AppDriver.idle();
        box.setText("还是睡不着");
        JokeUi.waitBeforeTappingAgain();
        AppDriver.tap(detail, "发表");
        AppDriver.waitUntil("the new reply shown", () -> AppDriver.visibleTexts(CommentSteps.row(screen, "困了，先睡"))
                .contains(me + " 回复 吃瓜群众：还是睡不着"));

        // one's own comment: no "回复" on it or in its sheet, which has "删除"; deleted, it leaves the list and the server
        String own = "看完就去睡";
        box.setText(own);
        JokeUi.waitBeforeTappingAgain();
        AppDriver.tap(detail, "发表");
        AppDriver.waitUntil("the comment on the server", () -> CommentSteps.comment(201, own) != null);
        // The new comment is searched for from the top of the list.
        JokeUi.find(screen, RecyclerView.class).scrollToPosition(0);
        View ownRow = CommentSteps.row(screen, own);
        assertFalse(ownRow.findViewById(R.id.reply).isShown());
        ownRow.findViewById(R.id.comment).performClick();
        assertFalse(JokeUi.waitForDialogText("删除").contains("回复"));
        JokeUi.tapInDialog("删除");
        confirm("确定要删除这条评论吗？");
        AppDriver.waitUntil("the comment gone", () -> CommentSteps.comment(201, own) == null
                && !AppDriver.visibleTexts(screen).contains(own));
        // 评论 15 is the header count awaited after this deletion.
        AppDriver.waitForText(detail, "评论 15");

        // one deleted elsewhere meanwhile: the server refuses, the task ends and the comment leaves the list
        String gone = "已经删过了";
        box.setText(gone);
        JokeUi.waitBeforeTappingAgain();
        AppDriver.tap(detail, "发表");
        AppDriver.waitUntil("the comment on the server", () -> CommentSteps.comment(201, gone) != null);
        // Deletes the comment through the server with the user's token, so the app still lists a
        // comment the server no longer has.
        AppDriver.serverResult("joke/delcomment?comment_id=" + CommentSteps.comment(201, gone).get("comment_id").getAsInt()
                + "&token=" + UserManager.getInstance().getToken());
        JokeUi.find(screen, RecyclerView.class).scrollToPosition(0);
        CommentSteps.row(screen, gone).findViewById(R.id.comment).performClick();
        JokeUi.tapInDialog("删除");
        confirm("确定要删除这条评论吗？");
        // The wait ends only when the row is gone and the latest dialog is closed, which covers
        // the server refusing the deletion.
        AppDriver.waitUntil("the comment gone", () -> !AppDriver.visibleTexts(screen).contains(gone)
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Answers the app's confirmation with its positive button. */
    private static void confirm(String question) {
        // Waits for the question before pressing the positive button, and the idle afterwards runs
        // the work the button starts.
        JokeUi.waitForDialogText(question);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** The comment's replies on the stand-in (the three it carries, then list/getreplies), as "from>to:text". */
    private static List<String> replies(int commentId) {
        List<String> texts = new ArrayList<>();
        try {
            // Collects the replies carried in the comment's own entry of the list, then the ones
            // getreplies returns for it, and formats each as from>to:text.
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement c : CommentSteps.comments(201)) {
                // Only the entry with the matching id adds its replies array.
                if (c.getAsJsonObject().get("comment_id").getAsInt() == commentId) c.getAsJsonObject().getAsJsonArray("replies").forEach(all::add);
            }
            AppDriver.serverResult("list/getreplies?comment_id=" + commentId + "&page=1&num=50").getAsJsonArray("list").forEach(all::add);
            for (JsonElement e : all) {
                JsonObject r = e.getAsJsonObject();
                texts.add(r.get("username").getAsString() + ">" + r.get("to_username").getAsString() + ":" + r.get("reply_content").getAsString());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return texts;
    }
}
