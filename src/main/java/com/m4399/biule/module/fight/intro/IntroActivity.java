/*
 * Launches, with no extras, a single-fragment screen that shows the fight intro pager, with
 * swipe-back turned off.
 */
package com.m4399.biule.module.fight.intro;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class IntroActivity extends SingleFragmentActivity {
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(IntroActivity.class)
                .ring();
    }

    @Override
    public Fragment onCreateFragment() {
        return new IntroFragment();
    }

    @Override
    protected boolean requireSwipeBack() {
        return false;
    }

    @Override
    public String getName() {
        return "screen.fight.intro";
    }

    /**
     * Implemented by views that can open the intro screen.
     */
    public interface ScreenStarter {
        void startFightIntro();
    }
}
