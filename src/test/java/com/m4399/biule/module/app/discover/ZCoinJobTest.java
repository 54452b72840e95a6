/*
 * Drives a new user from the main screen's "我的" tab through the settings screen to the Z coin
 * screen, and checks that tapping copy there raises the toast "兑换码已复制". Each step waits for a view
 * state before acting, because the coin entry and the code are filled in only after the screens
 * open.
 */
package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.zcoin.ZCoinActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Z coin activity: its entry in the settings (the login answer turns it on) shows the device's code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ZCoinJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void zcoinCodeFromTheSettings() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "我的");
        // Waiting for "粉丝" makes sure the tab's content is laid out before the settings button is
        // looked up by id.
        AppDriver.waitForText(main, "粉丝");
        main.findViewById(R.id.settings).performClick();
        SettingsActivity settings = DiscoverDriver.open(main, SettingsActivity.class).get();
        final View coin = settings.findViewById(R.id.coin);
        // The entry can still be hidden when the settings screen opens, so it is clicked only once
        // it turns visible.
        AppDriver.waitUntil("the Z coin entry", () -> coin.getVisibility() == View.VISIBLE);
        coin.performClick();
        ZCoinActivity zcoin = DiscoverDriver.open(settings, ZCoinActivity.class).get();
        final TextView code = (TextView) zcoin.findViewById(R.id.code);
        // The code arrives after the screen starts, so copy is tapped only once the text is
        // non-empty; the toast checked is the latest one shown.
        AppDriver.waitUntil("the code", () -> code.getText().length() > 0);
        zcoin.findViewById(R.id.copy).performClick();
        assertEquals("兑换码已复制", ShadowToast.getTextOfLatestToast());
    }
}
