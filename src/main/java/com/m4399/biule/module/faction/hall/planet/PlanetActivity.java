/*
 * Hosts the faction planet ranking screen: it supplies a PlanetFragment as its single fragment,
 * and start() launches it with the faction id as an extra.
 */
package com.m4399.biule.module.faction.hall.planet;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class PlanetActivity extends SingleFragmentActivity {
    public PlanetActivity() {
        initName("screen.faction.hall.planet");
    }

    @Override
    public Fragment onCreateFragment() {
        return new PlanetFragment();
    }

    public static void start(int factionId, Starter starter) {
        // The extra key must match the one PlanetPresenter.onCreate reads back.
        Doorbell.with(starter)
                    .start(PlanetActivity.class)
                    .extra("com.m4399.biule.extra.FACTION_ID", factionId)
                .ring();
    }
}
