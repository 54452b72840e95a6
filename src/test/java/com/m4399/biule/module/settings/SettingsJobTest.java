package com.m4399.biule.module.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.stubserver.SettingsRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SettingsJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        SettingsSteps.provideDownloadService();
        SettingsRoutes.release(81, "3.7.0", "新增：版本检查\n修复：若干问题", "2");
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "我的");
        AppDriver.waitForText(main, "设置");
        AppDriver.tap(main, "设置");
        SettingsActivity settings = AppDriver.waitForStart(main, SettingsActivity.class);
        AppDriver.waitForText(settings, "MB");
        System.out.println("SHOWN " + AppDriver.visibleTexts(settings));
        System.out.println("TIP " + settings.findViewById(com.m4399.biule.R.id.update_available_tip).isShown());
        AppDriver.tap(settings, "检查新版本");
        AppDriver.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + AppDriver.visibleTexts(d.getWindow().getDecorView()));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("install dialog", () -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().isShowing());
        Dialog d2 = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG2 " + AppDriver.visibleTexts(d2.getWindow().getDecorView()));
        ((AlertDialog) d2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        System.out.println("STARTED " + shadowOf(settings).getNextStartedActivity());
    }
}
