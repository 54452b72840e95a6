/*
 * Hosts PendantFragment as the single screen for browsing pendants and reports the screen name the
 * base activity uses. start launches the screen through Doorbell from any Starter.
 */
package com.m4399.biule.module.user.individuation.pendant;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class PendantActivity extends SingleFragmentActivity {
    @Override
    public Fragment onCreateFragment() {
        return new PendantFragment();
    }

    @Override
    public String getName() {
        return "screen.user.individuation.pendant";
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(PendantActivity.class).ring();
    }
}
