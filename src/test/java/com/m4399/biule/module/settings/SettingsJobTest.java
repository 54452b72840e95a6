/*
 * Toggles the traffic-saving switch off on the settings screen and checks four things: the saved
 * preference, the image size ApiEnvironment chooses, the tip toast, and the value read back after
 * the screen is rebuilt. It then opens the clear-cache dialog twice. Cancelling must leave both
 * the size text and the cache untouched, and confirming must empty the cache and show 0MB. The
 * second tap goes through tapAgain, so the app's throttled click listener does not ignore it.
 */
package com.m4399.biule.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settings job: the traffic switch kept when the screen opens again, and cleaning the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SettingsJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void trafficSwitchIsKeptAndTheCacheIsCleanedAfterConfirming() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        SettingsActivity settings = SettingsSteps.openSettings(main);
        CompoundButton traffic = (CompoundButton) settings.findViewById(R.id.save_traffic_switch);
        // A new user starts with traffic saving on.
        assertTrue(traffic.isChecked());
        // on this device's mobile data, list GIFs load small while saving is on, at normal size
        // once it is off, with the tip that says so
        assertEquals(ApiEnvironment.SIZE_SMALL, ApiEnvironment.getImageSuffix(false, true, false));
        // A single click turns saving off and stores false under traffic_save at once.
        traffic.performClick();
        assertFalse(PreferenceHelper.getInstance().getBoolean("traffic_save", true));
        // With the same arguments as before the click, the suffix moves from SIZE_SMALL to
        // SIZE_MIDDLE, so it now follows the stored switch.
        assertEquals(ApiEnvironment.SIZE_MIDDLE, ApiEnvironment.getImageSuffix(false, true, false));
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.using_mobile_network_tip)));

        // after a restart, the screen reads the switch back
        settings = SettingsSteps.reopen(settings);
        // The MB text appears only once the rebuilt screen has shown the cache size, so the switch
        // is read after that.
        AppDriver.waitForText(settings, "MB");
        traffic = (CompoundButton) settings.findViewById(R.id.save_traffic_switch);
        assertFalse(traffic.isChecked());

        // the main screen's pictures filled the cache
        TextView cache = (TextView) settings.findViewById(R.id.cache);
        // The shown size is kept so the cancel step can be checked for leaving it unchanged.
        String before = cache.getText().toString();
        assertTrue(ImageLoader.getCacheSize() > 0);

        SettingsSteps.tap(settings, "清除缓存");
        // A null before accepts any dialog that is showing.
        Dialog confirm = SettingsSteps.waitForDialog(null);
        assertTrue(AppDriver.visibleTexts(confirm.getWindow().getDecorView()).contains("确定要清除缓存吗？"));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets pending work run, so a wrongly started clean would show up in the two checks below.
        AppDriver.idle();
        assertEquals(before, cache.getText().toString());
        assertTrue(ImageLoader.getCacheSize() > 0);

        // This tap comes soon after the first one, so it must wait out the listener's one-second
        // throttle or it would be ignored.
        SettingsSteps.tapAgain(settings, "清除缓存");
        // The first dialog is passed in so it is not mistaken for the new one.
        confirm = SettingsSteps.waitForDialog(confirm);
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the cache cleaned", () -> ShadowToast.showedToast("缓存已清除"));
        // The size text is refreshed after the clean, and the engine's cache must be empty too.
        AppDriver.waitForText(settings, "0MB");
        assertEquals(0, ImageLoader.getCacheSize());
    }
}
