/*
 * Full-screen host for the fight intro fragment: swipe-back is turned off and the status and
 * navigation bars are hidden. start launches it through Doorbell with no extras.
 */
package com.m4399.biule.module.fight.intro;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FightIntroActivity extends SingleFragmentActivity {
    public FightIntroActivity() {
        initName("screen.fight.intro");
        initRequireSwipeBack(false);
        initHideStatusAndNavigationBar(true);
    }

    @NonNull
    @Override
    public Fragment onCreateFragment() {
        return new FightIntroFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(FightIntroActivity.class)
                .ring();
    }
}
