/*
 * Hosts NotificationFragment as the single fragment of a screen named
 * screen.settings.notification. open launches this activity through Doorbell from whatever Starter
 * the caller passes.
 */
package com.m4399.biule.module.settings.notification;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class NotificationActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.settings.notification";
    }

    @Override
    public Fragment onCreateFragment() {
        return new NotificationFragment();
    }

    public static void open(Starter starter) {
        Doorbell.with(starter)
                .start(NotificationActivity.class)
                .ring();
    }
}
