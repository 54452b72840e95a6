/*
 * Checks on the notification settings screen that all five switches start on for a new user. It
 * turns two of them off with clicks, and each click must write false to its own preference key at
 * once. The screen is then rebuilt, and it must show exactly those two switches off.
 */
package com.m4399.biule.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.settings.notification.NotificationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notification settings job: switches turned off stay off when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NotificationJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void switchesTurnedOffAreKept() throws Exception {
        SettingsActivity settings = SettingsSteps.openSettings(AppDriver.startAsNewUser(AppDriver.QUIET));
        AppDriver.tap(settings, "通知设置");
        NotificationActivity notification = AppDriver.waitForStart(settings, NotificationActivity.class);
        AppDriver.waitForText(notification, "收到好笑");
        // The order of this array fixes the order of the booleans in the final string: funny,
        // comment, fan, system, sound.
        int[] all = {R.id.funny, R.id.comment, R.id.fan, R.id.system, R.id.sound};
        // The switches are filled in from saved settings after the screen appears, so the test
        // waits until the sound switch shows on before it checks all five.
        AppDriver.waitUntil("the saved switches shown", () -> switchOf(notification, R.id.sound).isChecked());
        for (int id : all) {
            assertTrue(switchOf(notification, id).isChecked());
        }

        // performClick toggles each switch, and the preference checks right after show the value
        // is saved at once, not on leaving the screen.
        switchOf(notification, R.id.funny).performClick();
        switchOf(notification, R.id.sound).performClick();
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Passing true as the default means only a stored false passes, so a missing key would
        // fail the check.
        assertFalse(prefs.getBoolean("notice_funny", true));
        assertFalse(prefs.getBoolean("im.chat.sound", true));
        // Here the default is false, so only a stored true for the untouched comment switch
        // passes.
        assertTrue(prefs.getBoolean("notice_comment", false));

        NotificationActivity again = SettingsSteps.reopen(notification);
        // The rebuilt screen also loads its switches late, and comment is one that should stay on,
        // so it is the one waited for.
        AppDriver.waitUntil("the saved switches shown", () -> switchOf(again, R.id.comment).isChecked());
        boolean[] shown = new boolean[all.length];
        for (int k = 0; k < all.length; k++) {
            shown[k] = switchOf(again, all[k]).isChecked();
        }
        // Worked out from the array order: funny and sound were clicked off, and comment, fan and
        // system stay on, giving false, true, true, true, false.
        assertEquals("[false, true, true, true, false]", java.util.Arrays.toString(shown));
    }

    /**
     * Casts the view with the given id to CompoundButton, which the switches here are assumed to
     * be.
     */
    private static CompoundButton switchOf(NotificationActivity screen, int id) {
        return (CompoundButton) screen.findViewById(id);
    }
}
