/*
 * Hosts FightImageDetailFragment as a single-fragment screen and offers start, which opens the
 * screen for one fight.
 */
package com.m4399.biule.module.fight.imagepage;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FightImageDetailActivity extends SingleFragmentActivity {
    public FightImageDetailActivity() {
        initName("screen.fight.image.detail");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FightImageDetailFragment();
    }

    /**
     * The fight id is sent as an int extra under the same key that FightImageDetailPresenter reads
     * from its arguments, so the two strings must stay identical.
     */
    public static void start(int fightId, Starter starter) {
        Doorbell
                .with(starter)
                .start(FightImageDetailActivity.class)
                .extra("com.m4399.biule.extra.FIGHT_ID", fightId)
                .ring();
    }
}
