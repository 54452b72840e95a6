/*
 * Changes a logged-in user's avatar through the whole path. The user centre's avatar opens
 * AvatarActivity, and its pick intent is answered with a freshly written PNG, which leads to
 * ImageCropActivity. The crop's result is handed back to AvatarActivity by hand, and the upload is
 * awaited through its toast. The server's user_icon before and after, and UserManager's icon,
 * prove the change. Each result is delivered with receiveResult in the order the system would
 * deliver it.
 */
package com.m4399.biule.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.crop.ImageCropActivity;
import com.m4399.biule.module.user.avatar.AvatarActivity;
import com.m4399.biule.module.user.center.CenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Avatar: the user centre's avatar, a picture from the gallery, its crop, the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AvatarJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void changesTheAvatar() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        int userId = UserManager.getInstance().getUserId();
        // Read before any change, so the later check can require a different value and not just
        // any avatar/ path.
        String before = AppDriver.serverResult("user/getuserinfo?user_id=" + userId)
                .getAsJsonObject("userInfo").get("user_icon").getAsString();
        // The click is searched only inside the user centre's own view, as returned by centre.
        centre(main).findViewById(com.m4399.biule.R.id.avatar_layout).performClick();
        AvatarActivity avatar = AppDriver.waitForStart(main, AvatarActivity.class);

        // the gallery: the user picks a picture
        AppDriver.tap(avatar, "修改头像");
        // Taking the intent from the shadow both checks that a picker was started and gives the
        // request intent needed to answer it.
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A real 200 by 150 RGB PNG in the app's cache directory, so the crop screen decodes
        // actual image bytes; every pixel is black.
        ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the crop, then its result back to the avatar screen, which uploads it
        ImageCropActivity crop = AppDriver.waitForStart(avatar, ImageCropActivity.class);
        // Waits for the crop view to become clickable before tapping the confirm button.
        AppDriver.waitUntil("picture shown for cropping", () -> crop.findViewById(com.m4399.biule.R.id.crop).isClickable());
        AppDriver.tap(crop, "确定");
        AppDriver.waitUntil("crop finished", crop::isFinishing);
        // crop.getIntent() is the intent that started the crop, passed as the request so
        // AvatarActivity can match it to what it asked for.
        shadowOf(avatar).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppDriver.waitUntil("avatar uploaded", () -> ShadowToast.showedToast("头像已更新"));

        String icon = AppDriver.serverResult("user/getuserinfo?user_id=" + userId)
                .getAsJsonObject("userInfo").get("user_icon").getAsString();
        // Both conditions together show the server stored a new path under avatar/ rather than
        // keeping the old icon.
        assertTrue(icon, icon.startsWith("avatar/") && !icon.equals(before));
        assertEquals(icon, UserManager.getInstance().getUserInfo().getIcon());
    }

    /** The user centre's page (other tabs hold avatars too). */
    private static View centre(MainActivity main) {
        // Scans every fragment the support manager holds and returns the root view of the first
        // CenterFragment; finding none fails the test with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no user centre");
    }
}
