/*
 * Checks, without a running server, the request fields each comment attachment produces and how
 * parsed comments and replies report emotions, pictures and likes. It also checks that
 * CustomViewPager with autofit height measures to the current page. params builds the publish
 * parameters for one attachment type, fill collects a request's form fields, and json parses the
 * compact JSON written in the tests.
 */
package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.rollviewpager.CustomViewPager;
import com.m4399.biule.module.joke.comment.CommentData;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.module.joke.comment.edit.AddCommentRequest;
import com.m4399.biule.module.joke.comment.edit.CommentEditPresenter;
import com.m4399.biule.module.joke.comment.reply.AddReplyRequest;
import com.m4399.biule.module.joke.comment.reply.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The rules comments and replies rest on: what each attachment sends, how a listed one is told apart, the hot comments' pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CommentRulesTest {

    @Test
    public void eachAttachmentIsSentItsOwnWay() {
        // text only: no emotion, no picture
        AddCommentRequest text = new AddCommentRequest(201, "好", params(CommentEditPresenter.ATTACHMENT_NONE));
        // fill returns only the form fields, so files are checked separately through getFiles.
        Map<String, String> sent = fill(text);
        assertEquals("0", sent.get("type"));
        assertFalse(sent.containsKey("emoji") || sent.containsKey("img"));
        assertEquals(0, text.getFiles().size());

        // an emotion: its id and its picture's name as fields
        AddCommentRequest emotion = new AddCommentRequest(201, "", params(CommentEditPresenter.ATTACHMENT_EMOTION));
        sent = fill(emotion);
        // Both values come from params: the emotion id 207 and the picture name it gives for
        // ATTACHMENT_EMOTION.
        assertEquals("207", sent.get("emoji"));
        assertEquals("emoji/daily-1.jpg", sent.get("img"));
        assertEquals(0, emotion.getFiles().size());

        // a picture: the file as the multipart part "img", no emotion field
        AddCommentRequest picture = new AddCommentRequest(201, "", params(CommentEditPresenter.ATTACHMENT_PHOTO));
        sent = fill(picture);
        assertNull(sent.get("emoji"));
        // The part's file name is the last segment of the path /cache/cat.png that params gives a
        // photo.
        assertEquals("img", picture.getFiles().get(0).getFormName());
        assertEquals("cat.png", picture.getFiles().get(0).getFileName());

        // a reply sends the same, with the comment and the user it answers
        AddReplyRequest reply = new AddReplyRequest(3, "吃瓜群众", "同感", 11, params(CommentEditPresenter.ATTACHMENT_EMOTION));
        // As the asserts show, 3 becomes to_user_id and 11 becomes comment_id.
        sent = fill(reply);
        assertEquals("joke/addreply", reply.getPath());
        assertEquals("11", sent.get("comment_id"));
        assertEquals("3", sent.get("to_user_id"));
        assertEquals("207", sent.get("emoji"));
    }

    @Test
    public void theHotCommentPagerFitsThePageShown() {
        // pages 10, 20, ... px high; a few kept at a time, so child order and page order part
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity hosts the pager so that it can be measured and laid out.
        CustomViewPager pager = new CustomViewPager(screen);
        screen.setContentView(pager);
        pager.setAutofitHeight(true);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 6;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // Page p is 10 × (p + 1) px high, so page 0 is 10 px and page 4 is 50 px.
                page.setMinimumHeight(10 * (position + 1));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        });
        for (int page = 0; page <= 4; page++) {
            pager.setCurrentItem(page);
            // The width is an exact 300 px but the height is UNSPECIFIED, so the pager sets its
            // own height. With autofit on, that height must equal the selected page's, for example
            // 30 px for page 2.
            pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pager.layout(0, 0, 300, pager.getMeasuredHeight());
            assertEquals(10 * (page + 1), pager.getMeasuredHeight());
        }
    }

    @Test
    public void aListedEmotionIsToldFromAPicture() {
        // Lenient Gson parsing accepts the unquoted keys and single quotes. like_tag 1 reads as
        // liked, and comment_emoji 207 reads as an emotion pack.
        CommentData emotion = CommentData.parse(json("{comment_id:1, user_id:2, comment_content:'', comment_img:'emoji/daily-1.jpg', comment_emoji:207, like_tag:1, likes:3}"), 0);
        assertTrue(emotion.hasEmotionPack());
        assertEquals(207, emotion.getEmotionPackId());
        assertTrue(emotion.isLiked());

        // comment_emoji 0 gives no emotion pack and the image path counts as a photo. With no
        // like_tag the comment is not liked.
        CommentData picture = CommentData.parse(json("{comment_id:2, user_id:2, comment_img:'comment/a.200x150.png', comment_emoji:0}"), 0);
        assertFalse(picture.hasNoPhoto());
        assertFalse(picture.hasEmotionPack());
        assertFalse(picture.isLiked());

        // "0" or nothing: no picture
        assertTrue(CommentData.parse(json("{comment_id:3, user_id:2, comment_content:'好', comment_img:'0'}"), 0).hasNoPhoto());

        // a reply with an emotion id alone still shows its "查看表情" link
        assertTrue(Reply.fromJson(json("{reply_id:5, reply_content:'', reply_emoji:207}")).hasImageOrEmoji());
        // Empty content, an empty reply_img and no reply_emoji leave nothing to show.
        assertFalse(Reply.fromJson(json("{reply_id:6, reply_content:'好', reply_img:''}")).hasImageOrEmoji());
    }

    /**
     * Only the emotion type gets an id (207) and a picture name, and only the photo type gets a
     * file path; every other field is 0 or null.
     */
    private static CommentPublishParams params(int type) {
        return new CommentPublishParams(type, type == CommentEditPresenter.ATTACHMENT_EMOTION ? 207 : 0,
                type == CommentEditPresenter.ATTACHMENT_PHOTO ? "/cache/cat.png" : null,
                type == CommentEditPresenter.ATTACHMENT_EMOTION ? "emoji/daily-1.jpg" : null);
    }

    /**
     * Each call uses a fresh map, so each check sees only that request's fields.
     */
    private static Map<String, String> fill(com.m4399.biule.network.BaseApi request) {
        Map<String, String> params = new HashMap<>();
        request.fillParams(params);
        return params;
    }

    /**
     * Gson's JsonParser parses leniently, which the tests' unquoted keys rely on.
     */
    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
