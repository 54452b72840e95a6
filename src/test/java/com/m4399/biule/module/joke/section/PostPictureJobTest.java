/*
 * Posts a joke with text and a gallery picture from a tag's page, then checks three places. The
 * server's newest list holds the text, type and photo path. The picture file it serves back has
 * the same size. The tag's page, reopened from the main screen, shows the joke first in its newest
 * tab with a drawable of that size. The 160 by 120 size set when the picture is added is the
 * thread that ties these checks together.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.Gallery;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** Posting a joke with a picture from the gallery, through the confirm screen, to the top of the newest jokes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PostPictureJobTest {
    /**
     * JUnit runs this rule around each test method, and the field has to be public for that.
     */
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void postAJokeWithAPicture() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        DetailActivity detail = SectionDriver.openTag(main);
        JokePostActivity post = SectionDriver.openPost(detail);
        AppDriver.waitForText(post, "1/2");

        // text and a picture from the gallery, seen and confirmed, then shown on the post screen
        String text = "企鹅的自拍：全是白，只有背景是蓝的。";
        SectionDriver.type(post, R.id.text, text);
        // The picture's size is what later shows up in the stored path, the served file and the
        // shown drawable.
        Uri picture = Gallery.add(160, 120, 0x4FC3F7);
        SectionDriver.tap(post, R.id.add_photo_parent);
        Gallery.pick(post, picture);
        // Confirming returns the chosen file's path, passed as the message below so a failed check
        // prints it.
        String file = Gallery.confirm(post);
        assertTrue(file, file.endsWith(".png"));
        // The delete button being shown is taken as the sign that the picture is attached to the
        // post.
        AppDriver.waitUntil("the picture on the post screen", () -> post.findViewById(R.id.delete).isShown());
        // Checked against every toast shown so far, not just the latest.
        assertFalse(ShadowToast.showedToast(post.getString(R.string.local_image_load_failure)));

        // posted: the picture went up with the text, the stand-in keeps it and serves it back
        AppDriver.tap(post, "发布");
        SectionDriver.waitForToast(post.getString(R.string.joke_post_success));
        JsonObject newest = AppDriver.serverResult("list/getnew").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(text, newest.get("joke_char").getAsString());
        // A text-only post in PostJobTest expects 1 here, so the type tells the two apart.
        assertEquals(3, newest.get("joke_type").getAsInt());
        String photo = newest.get("joke_photo").getAsString();
        // The stored path carries the picture's size in its name, for example joke/….160x120.png.
        assertTrue(photo, photo.startsWith("joke/") && photo.endsWith(".160x120.png"));
        // ImageIO decodes the bytes actually served, so the size checks hold for the stored file
        // itself rather than for its name.
        BufferedImage served = ImageIO.read(new URL(StubServer.get().getBaseUrl() + "/" + photo));
        assertEquals(160, served.getWidth());
        assertEquals(120, served.getHeight());
        JsonObject mine = AppDriver.serverResult("list/getMyJokes?user_id=" + UserManager.getInstance().getUserId())
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // The same id first in the user's own jokes shows the post is credited to the logged-in
        // user.
        assertEquals(newest.get("joke_id"), mine.get("joke_id"));

        // the tag's page again (it opens on its hot jokes): its newest jokes start with the joke and its picture
        detail.finish();
        AppDriver.tap(main, "冷笑话");
        final DetailActivity again = SectionDriver.waitForScreen(main, DetailActivity.class);
        AppDriver.waitForText(again, "位冷友");
        final ViewPager pager = (ViewPager) again.findViewById(R.id.pager);
        // The page opens on item 1; the newest jokes are item 0, which the condition below checks
        // after the tab is tapped.
        AppDriver.waitUntil("the hot jokes picked", () -> pager.getCurrentItem() == 1);
        AppDriver.tap(again, "最新");
        AppDriver.waitUntil("the joke's picture first in the newest jokes", () -> {
            // Each step returns null when its view is not there yet, so the condition keeps
            // polling instead of throwing while the page, list or first row is still loading.
            View page = pager.getCurrentItem() == 0 ? ((TabPagerAdapter) pager.getAdapter()).getPage(0).getView() : null;
            RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recycler);
            View first = list == null ? null : list.getLayoutManager().findViewByPosition(0);
            if (first == null || !AppDriver.visibleTexts(first).contains(text)) {
                return false;
            }
            Drawable shown = ((ImageView) first.findViewById(R.id.image)).getDrawable();
            // Matching the intrinsic size ties the shown image to the uploaded 160 by 120 picture.
            return shown != null && shown.getIntrinsicWidth() == 160 && shown.getIntrinsicHeight() == 120;
        });
    }
}
