/*
 * Hosts a DistributionFragment as this screen's only fragment, with swipe-back turned off. start()
 * opens the screen with the faction id as an extra, and DistributionPresenter reads that id back
 * under the same key in onCreate.
 */
package com.m4399.biule.module.faction.hall.distribution;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class DistributionActivity extends SingleFragmentActivity {

    public DistributionActivity() {
        super();
        initName("screen.faction.hall.distribution");
        initRequireSwipeBack(false);
    }

    @Override
    public Fragment onCreateFragment() {
        return new DistributionFragment();
    }

    public static void start(int factionId,Starter starter) {
        Doorbell.with(starter)
                .start(DistributionActivity.class)
                .extra("com.m4399.biule.extra.FACTION_ID", factionId)
                .ring();
    }
}
