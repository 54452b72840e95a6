/*
 * Hosts AgreementFragment as the single fragment of a screen named "screen.about.agreement". open
 * starts the screen through Doorbell from the given Starter, with no extras or door.
 */
package com.m4399.biule.module.app.about;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class AgreementActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.about.agreement";
    }

    @Override
    public Fragment onCreateFragment() {
        return new AgreementFragment();
    }

    public static void open(Starter starter) {
        Doorbell.with(starter)
                .start(AgreementActivity.class)
                .ring();
    }
}
