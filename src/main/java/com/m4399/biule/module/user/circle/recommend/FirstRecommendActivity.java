/*
 * Hosts FirstRecommendFragment in a single-fragment activity with swipe-back turned off. open
 * starts it through Doorbell with no extras and, unlike CircleActivity, with no route door.
 */
package com.m4399.biule.module.user.circle.recommend;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FirstRecommendActivity extends SingleFragmentActivity {

    @Override
    public String getName() {
        return "screen.user.circle.recommend.first";
    }

    @Override
    protected boolean requireSwipeBack() {
        return false;
    }

    @Override
    public Fragment onCreateFragment() {
        return new FirstRecommendFragment();
    }

    public static void open(Starter starter) {
        Doorbell.with(starter).start(FirstRecommendActivity.class)
                .ring();
    }
}
