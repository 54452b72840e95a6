/*
 * Opens an album's comment screen from the column tab, posts a text comment and then a comment
 * with a picture taken from the gallery, and checks both against the server's comment list. It
 * then reopens the screen to check how the server's list shows the picture comment. The login
 * comes first, so the comment box is used as a logged-in user. jokeId ties what the screen shows
 * to CommentSteps.comments, which reads the album's comments from the server.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.Gallery;
import com.m4399.biule.module.joke.comment.picturecomment.PictureCommentActivity;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A picture joke's comments on their own screen; a comment with a picture from the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PictureCommentJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void aPictureJokesCommentsTakeAPicture() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, "笑话");
        AppDriver.tap(main, "专栏");
        // The first album on page 1 of that list is the one the test opens, and its id is kept for
        // reading comments later.
        JsonObject album = AppDriver.serverResult("joke_tag/getPage?type=-7&page=1").getAsJsonArray("list").get(0).getAsJsonObject();
        int jokeId = album.get("joke_id").getAsInt();
        JokeUi.waitForPageText(main, album.get("joke_char").getAsString());
        AppDriver.tap(JokeUi.shownPage(main), album.get("joke_char").getAsString());
        PictureDetailActivity pictures = AppDriver.waitForStart(main, PictureDetailActivity.class);
        AppDriver.waitForText(pictures, "写评论");
        // The comment count showing is the test's sign that the album has loaded before its
        // comment icon is tapped.
        AppDriver.waitUntil("the album loaded", () -> pictures.findViewById(R.id.comment_count).isShown());
        pictures.findViewById(R.id.comment_count_iv).performClick();
        PictureCommentActivity comments = AppDriver.waitForStart(pictures, PictureCommentActivity.class);

        // the album's comments, their count above them; a text comment joins them at the top
        AppDriver.waitForText(comments, "第二张我也画过！");
        // One comment exists before the test posts, so each post should raise the count: 1, then
        // 2, then 3.
        assertTrue(AppDriver.visibleTexts(comments).contains("评论 1"));
        CommentSteps.box(comments).setText("第三张笑死我了");
        AppDriver.tap(comments, "发表");
        AppDriver.waitUntil("the app's answer", () -> ShadowToast.showedToast("评论发表成功"));
        AppDriver.waitForText(comments, "评论 2");
        // The first entry from the server is expected to be the newest comment.
        assertEquals("第三张笑死我了", CommentSteps.comments(jokeId).iterator().next().getAsJsonObject().get("comment_content").getAsString());

        // the box's "+", "图片": the system's gallery; the picture picked, confirmed, goes with the next comment
        View panel = CommentSteps.openPanel(comments);
        AppDriver.tap(panel, "图片");
        // Adds a 200x150 picture to the gallery and picks it on the open picker.
        Gallery.pick(comments, Gallery.add(200, 150, 0x8D6E63));
        Gallery.confirm(comments);
        // The delete button in the panel shows that the picture is attached to the box.
        AppDriver.waitUntil("the picture in the comment box", () -> panel.findViewById(R.id.delete).isShown());
        AppDriver.tap(comments, "发表");
        AppDriver.waitForText(comments, "评论 3");
        JsonObject sent = CommentSteps.comments(jokeId).iterator().next().getAsJsonObject();
        // The stored name has to carry the picked size, 200x150, and the png extension.
        assertTrue(sent.toString(), sent.get("comment_img").getAsString().matches("comment/\\w+\\.200x150\\.png"));
        // A zero comment_emoji marks it as a picture comment, not an emotion.
        assertEquals(0, sent.get("comment_emoji").getAsInt());

        // opened again, the list from the server shows the comment with its picture, not as an emotion
        comments.finish();
        // Reopening makes the screen load the list from the server again rather than keep its
        // local rows.
        pictures.findViewById(R.id.comment_count_iv).performClick();
        PictureCommentActivity again = AppDriver.waitForStart(pictures, PictureCommentActivity.class);
        AppDriver.waitForText(again, "第三张笑死我了");
        // The list's second child is taken as the new comment's row; its first visible text has to
        // be the author's name.
        View row = JokeUi.find(again.getWindow().getDecorView(), RecyclerView.class).getChildAt(1);
        assertEquals(sent.get("username").getAsString(), AppDriver.visibleTexts(row).get(0));
        assertTrue(row.findViewById(R.id.photo).isShown());
        assertFalse(AppDriver.visibleTexts(row).contains("来自表情包"));
    }
}
