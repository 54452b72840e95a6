/*
 * Hosts the faction introduction screen as a single-fragment activity showing an
 * IntroductionFragment, with swipe-back off and status and navigation bars hidden. The static
 * start method launches it through Doorbell with SchemeRouter.LOGIN_DOOR set as its door.
 */
package com.m4399.biule.module.faction.introduction;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class IntroductionActivity extends SingleFragmentActivity {
    public IntroductionActivity() {
        initName("screen.faction.introduction");
        initRequireSwipeBack(false);
        initHideStatusAndNavigationBar(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new IntroductionFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(IntroductionActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

}
