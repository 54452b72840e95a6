/*
 * Hosts AboutFragment as the single fragment of a screen named "screen.about". open launches the
 * screen through a Doorbell chain built from the given Starter, with no extras.
 */
package com.m4399.biule.module.app.about;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class AboutActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.about";
    }

    @Override
    public Fragment onCreateFragment() {
        return new AboutFragment();
    }

    public static void open(Starter starter) {
        Doorbell.with(starter)
                .start(AboutActivity.class)
                .ring();
    }
}
