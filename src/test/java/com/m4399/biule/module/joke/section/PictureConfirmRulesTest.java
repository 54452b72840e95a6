/*
 * Picks pictures for a new joke post and checks what the confirm screen does with each one. It
 * refuses a BMP, refuses a GIF over 4 MB once confirmed, and keeps a GIF as the file that was
 * picked. Every case starts with a tap on the post screen's add-photo area and a pick on the
 * gallery. The confirm screen then either finishes with a toast or returns a file path. The GIF
 * bytes are made once and reused, padded, for the oversized case.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.Gallery;
import com.m4399.biule.module.base.image.confirm.ImageConfirmActivity;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The confirm screen's rules for a picked picture: the types it takes, a GIF kept as it is, a GIF too large. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PictureConfirmRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void refusesOtherTypesAndLargeGifsAndKeepsAGifAsItIs() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        DetailActivity detail = SectionDriver.openTag(main);
        JokePostActivity post = SectionDriver.openPost(detail);

        // a bitmap file: not a type the app takes
        SectionDriver.tap(post, R.id.add_photo_parent);
        // The BMP is given the image/bmp type, so the refusal comes from the type the app reads.
        Gallery.pick(post, Gallery.add(Gallery.picture(80, 60, 0x8BC34A, "bmp"), "bmp", "image/bmp"));
        ImageConfirmActivity refused = AppDriver.waitForStart(post, ImageConfirmActivity.class);
        // The screen refuses on its own by finishing, with no confirm tap.
        AppDriver.waitUntil("the picture refused", refused::isFinishing);
        assertTrue(ShadowToast.showedToast(post.getString(R.string.joke_photo_type_unspport)));

        // a GIF over 4 MB: refused once confirmed
        byte[] gif = Gallery.picture(80, 60, 0xFFC107, "gif");
        // Arrays.copyOf pads with zero bytes to 4097 * 1024 = 4,195,328 bytes, 1024 over 4 * 1024
        // * 1024, while the GIF header stays at the front.
        byte[] large = Arrays.copyOf(gif, 4097 * 1024);
        SectionDriver.tap(post, R.id.add_photo_parent);
        Gallery.pick(post, Gallery.add(large, "gif", "image/gif"));
        ImageConfirmActivity tooLarge = AppDriver.waitForStart(post, ImageConfirmActivity.class);
        // The OK button becomes clickable only once the picture's type is known.
        AppDriver.waitUntil("the picture's type known", () -> tooLarge.findViewById(R.id.ok).isClickable());
        AppDriver.tapView(tooLarge.findViewById(R.id.ok));
        AppDriver.waitUntil("the picture refused", tooLarge::isFinishing);
        // The message is formatted with the 4 MB limit.
        assertTrue(ShadowToast.showedToast(post.getString(R.string.joke_photo_too_large, 4)));

        // a GIF picked as a file: that file, not a copy
        File file = Gallery.file(Gallery.add(gif, "gif", "image/gif"));
        SectionDriver.tap(post, R.id.add_photo_parent);
        // A file URI rather than a gallery URI, to check that a file pick returns that same path.
        Gallery.pick(post, Uri.fromFile(file));
        ImageConfirmActivity picked = AppDriver.waitForStart(post, ImageConfirmActivity.class);
        AppDriver.waitUntil("the picture's type known", () -> picked.findViewById(R.id.ok).isClickable());
        AppDriver.tapView(picked.findViewById(R.id.ok));
        AppDriver.waitUntil("the picture confirmed", picked::isFinishing);
        // The path comes back in the result intent under the FILEPATH extra.
        assertEquals(file.getAbsolutePath(), shadowOf(picked).getResultIntent().getStringExtra("com.m4399.biule.extra.FILEPATH"));

        // a GIF within 4 MB: the gallery's own file, not a copy
        Uri small = Gallery.add(gif, "gif", "image/gif");
        SectionDriver.tap(post, R.id.add_photo_parent);
        Gallery.pick(post, small);
        // Gallery.confirm returns the confirmed path, which must be the gallery's own file.
        assertEquals(Gallery.file(small).getAbsolutePath(), Gallery.confirm(post));
        // The delete button showing marks the picture as attached to the post.
        AppDriver.waitUntil("the picture on the post screen", () -> post.findViewById(R.id.delete).isShown());
    }
}
