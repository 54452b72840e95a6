/*
 * Hosts a WelcomeFragment as its single fragment, with swipe-back turned off. The static start
 * launches this screen through Doorbell, carrying the given intent under the TARGET_SCREEN extra.
 */
package com.m4399.biule.module.app.welcome;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.AppRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

public class WelcomeActivity extends SingleFragmentActivity {
    public static final String PREF_WELCOME = "welcome";

    public WelcomeActivity() {
        initName("screen.welcome");
        initRequireSwipeBack(false);
    }

    @Override
    public Fragment onCreateFragment() {
        return new WelcomeFragment();
    }

    @Override
    public void onBackPressed() {
        // The main screen is started before super finishes this one, so backing out of the welcome
        // flow still lands on the main screen.
        AppRouter.create(Starters.newStarter(this)).startMain();
        super.onBackPressed();
    }

    public static void start(Starter starter, Intent startTargetIntent) {
        Doorbell.with(starter)
                .start(WelcomeActivity.class)
                .extra("com.m4399.biule.extra.TARGET_SCREEN", startTargetIntent)
                .ring();
    }
}
