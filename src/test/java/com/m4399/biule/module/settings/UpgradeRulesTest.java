/*
 * Runs the settings screen's version check under four server set-ups: no newer release, a release
 * with flag 1, one with flag 3, and a stopped server. It checks what the user sees in each case: a
 * toast, a reminder dialog, and whether the progress view is gone. Each test builds the settings
 * screen directly with check(), without going through the main screen.
 */
package com.m4399.biule.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.stubserver.SettingsRoutes;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check's branches, on the settings screen: none newer, a forced upgrade, a silent one, no answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class UpgradeRulesTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    /**
     * Builds the screen and waits for the MB size text, so it has finished loading before the
     * check is tapped.
     */
    private SettingsActivity check() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppDriver.waitForText(settings, "MB");
        AppDriver.tap(settings, "检查新版本");
        return settings;
    }

    @Test
    public void sameVersionSaysItIsTheNewest() {
        SettingsActivity settings = check();
        // With no release set, the server offers nothing newer, and the answer is the
        // newest-version toast.
        AppDriver.waitUntil("the answer", () -> ShadowToast.showedToast("已是最新版本"));
        assertFalse(settings.findViewById(R.id.check_progress).isShown());
        // No dialog may be showing: either none was created or the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpgradeCannotBeIgnored() {
        // Flag 1 gives the reminder with a no-longer-maintained note and no ignore button.
        SettingsRoutes.release(90, "4.0.0", "重要更新", "1");
        check();
        Dialog remind = SettingsSteps.waitForDialog(null);
        // Only the first line of the joined text is compared, the title followed by the version
        // line.
        assertEquals("[发现新版本, 版本：4.0.0", AppDriver.visibleTexts(remind.getWindow().getDecorView()).toString().split("\n")[0]);
        assertTrue(AppDriver.visibleTexts(remind.getWindow().getDecorView()).get(1).endsWith("旧版本已停止维护请安装新版本"));
        // With the neutral button hidden, the user cannot ignore the upgrade and keeps only the
        // positive one.
        assertFalse(((AlertDialog) remind).getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        assertTrue(((AlertDialog) remind).getButton(DialogInterface.BUTTON_POSITIVE).isShown());
    }

    @Test
    public void silentUpgradeSaysItIsTheNewest() {
        // A newer version with flag 3 is still reported as newest, and no dialog is shown.
        SettingsRoutes.release(90, "4.0.0", "后台更新", "3");
        check();
        AppDriver.waitUntil("the answer", () -> ShadowToast.showedToast("已是最新版本"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noAnswerSaysTheCheckFailed() {
        // The server is stopped before the screen is built, so the check gets no answer.
        StubServer.stop();
        SettingsActivity settings = check();
        AppDriver.waitUntil("the failure", () -> ShadowToast.showedToast("检查新版本失败"));
        // After the failure the progress view is hidden again.
        assertFalse(settings.findViewById(R.id.check_progress).isShown());
    }
}
