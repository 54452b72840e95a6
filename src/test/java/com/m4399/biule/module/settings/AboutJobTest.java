/*
 * Opens settings for a new user and goes to the about screen. It checks the title and the version
 * line, then follows the agreement link and checks the agreement's heading and a clause.
 */
package com.m4399.biule.module.settings;

import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.about.AboutActivity;
import com.m4399.biule.module.app.about.AgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The about job: the app's version, then its agreement page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AboutJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        SettingsActivity settings = SettingsSteps.openSettings(AppDriver.startAsNewUser(AppDriver.QUIET));
        AppDriver.tap(settings, "关于");
        AboutActivity about = AppDriver.waitForStart(settings, AboutActivity.class);
        AppDriver.waitForText(about, "关于Biule");
        // The version name and the version code in brackets must match the app build exactly.
        AppDriver.waitForText(about, "版本 3.6.0 (80)");

        AppDriver.tap(about, "用户协议");
        // waitForStart returns the agreement screen started from the about page, and the texts
        // below are checked on it.
        AgreementActivity agreement = AppDriver.waitForStart(about, AgreementActivity.class);
        AppDriver.waitForText(agreement, "Biule用户协议");
        AppDriver.waitForText(agreement, "四、本协议的解释权及修改权归Biule所有。");
    }
}
