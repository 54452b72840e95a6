/*
 * Hosts a single RecommendFragment on a screen that requires login; the static start method
 * launches it through Doorbell with no extras and no request code.
 */
package com.m4399.biule.module.user.circle.recommend;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * The activity for recommending users with common interests.
 */
public class RecommendActivity extends SingleFragmentActivity {

    public RecommendActivity() {
        initName("screen.user.circle.recommend");
        initRequireLogin(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new RecommendFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(RecommendActivity.class)
                .ring();
    }
}
