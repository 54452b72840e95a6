/*
 * As a guest, opens the "打招呼" pack from the emotion tab and checks its count and grid. Tapping
 * "收藏" meets the login dialog; after a QQ login the pack is favourited and then taken back. Each
 * step is checked on the screen, in the toast, in the server's favourite list and in the pack's
 * favorite_tag as read through EmotionSteps.asViewer.
 */
package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.category.EmotionCategoryActivity;
import com.m4399.biule.module.emotion.category.detail.CategoryDetailActivity;
import com.m4399.biule.module.emotion.pack.detail.PackDetailActivity;
import com.m4399.biule.route.SchemeRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The pack job: a pack's emotions, and favouriting the whole pack (after the login door). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionPackJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void packShowsItsEmotionsAndIsFavouritedAfterLogin() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "表情");
        AppDriver.waitForText(main, "打招呼");
        AppDriver.tap(main, "打招呼");
        PackDetailActivity pack = EmotionSteps.waitForScreen(main, PackDetailActivity.class);
        AppDriver.waitForText(pack, "共3个表情");
        // The adapter holds two dividers and one blank item besides the emotions, so a count of 6
        // gives the 3 emotions the header promises.
        assertEquals(3, AppDriver.waitForList(pack).getAdapter().getItemCount() - 2 - 1); // dividers, one blank

        // a guest meets the login door
        AppDriver.tap(pack, "收藏");
        // The guest's tap opens a login dialog instead of favouriting, and its texts include the
        // QQ login choice.
        assertTrue(EmotionSteps.dialogTexts().contains("QQ登录"));
        AppDriver.loginWith("QQ登录");
        // The tap is repeated until "已收藏" shows, since one tap after login may not yet take
        // effect.
        EmotionSteps.tapUntilShown(pack, "收藏", "已收藏");
        assertEquals(java.util.Collections.singletonList("打招呼"),
                EmotionSteps.waitForServerList("emoji/myFavorite?is_package=1", 1));
        // favorite_tag 1 on the pack detail is the favourited state, the same value
        // Emotion.isFavorite counts.
        assertEquals(1, EmotionSteps.asViewer("emoji/getPackageDetail?p_id=13")
                .getAsJsonObject("info").get("favorite_tag").getAsInt());

        // and taken back
        EmotionSteps.tapUntil(pack, "已收藏", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDriver.visibleTexts(pack).contains("已收藏"));
        // The server's pack favourites must fall back to an empty list.
        EmotionSteps.waitForServerList("emoji/myFavorite?is_package=1", 0);
    }
}
