/*
 * Logs in with QQ, opens the own home's theme list and takes a cover through its preview. The
 * second grid item, the first after the default, is used, and the server must then hold img_id 1
 * in the user's cover. The fourth item needs power 300, so for a new user its preview shows the
 * unlock text and a disabled go button. Social.views collects the grid's items from the theme
 * screen's window.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import android.view.View;

import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.home.theme.ThemeActivity;
import com.m4399.biule.module.user.home.theme.preview.PreviewActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The own home's theme: pick a cover, preview it, use it; a locked one stays locked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeThemeJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void ownHomeTakesACoverFromItsPreview() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, UserManager.getInstance().getUsername());
        HomeActivity home = Social.started(HomeActivity.class);
        AppDriver.waitForText(home, "累计好笑");
        home.findViewById(R.id.theme).performClick();
        ThemeActivity themes = Social.started(ThemeActivity.class);
        AppDriver.waitForText(themes, "战斗力300解锁");
        // The items are collected only after 战斗力300解锁 shows, so the grid is already filled.
        List<View> covers = Social.views(themes.getWindow().getDecorView(), R.id.grid);

        // the default cover, then the stand-in's covers in its order: take the first one
        covers.get(1).findViewById(R.id.image).performClick();
        PreviewActivity preview = Social.started(PreviewActivity.class);
        // 立即使用 on the preview sets the cover on the server and then turns into 已设置.
        AppDriver.tap(preview, "立即使用");
        AppDriver.waitForText(preview, "已设置");
        JsonObject cover = Social.asMe("user/getuserinfo").getAsJsonObject("userInfo").getAsJsonObject("cover");
        assertEquals(1, cover.get("img_id").getAsInt());

        // one that needs power 300, which a new user lacks (the list shows again with the new cover)
        AppDriver.waitForText(themes, "战斗力300解锁");
        // Read again once the list shows again, so the click lands on the views now on screen.
        covers = Social.views(themes.getWindow().getDecorView(), R.id.grid);
        // Index 3 is the item whose preview must show the power-300 lock.
        covers.get(3).findViewById(R.id.image).performClick();
        PreviewActivity locked = Social.started(PreviewActivity.class);
        AppDriver.waitForText(locked, "战斗力300解锁");
        // While locked, the go button stays disabled, so the cover can't be used.
        assertFalse(locked.findViewById(R.id.go).isEnabled());
    }
}
