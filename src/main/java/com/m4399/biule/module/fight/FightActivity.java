/*
 * Hosts the fight list screen: the constructor tags the activity with a screen name,
 * onCreateFragment supplies a new FightFragment as its single fragment, and start launches this
 * activity through Doorbell from any Starter.
 */
package com.m4399.biule.module.fight;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FightActivity extends SingleFragmentActivity {
    public FightActivity() {
        initName("screen.fight");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FightFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(FightActivity.class)
                .ring();
    }

    /**
     * Views that can open the fight list implement this, as HomeContract.View and
     * IntroContract.View do.
     */
    public interface ScreenStarter {
        void startFight();
    }
}
