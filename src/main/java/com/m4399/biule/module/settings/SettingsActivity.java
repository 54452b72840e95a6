/*
 * Opens the settings screen: the activity hosts a new SettingsFragment, reports "screen.settings"
 * as its name, and its start method launches it.
 */
package com.m4399.biule.module.settings;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 设置
 *
 */
public class SettingsActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.settings";
    }

    @Override
    public Fragment onCreateFragment() {
        return new SettingsFragment();
    }

    /**
     * 启动{@link SettingsActivity}
     */
    public static void start(Starter starter) {
        // Unlike NewFanActivity.start, no extras or door are set here.
        Doorbell.with(starter)
                .start(SettingsActivity.class)
                .ring();
    }
}
