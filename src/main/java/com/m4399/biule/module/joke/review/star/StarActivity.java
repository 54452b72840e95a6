/*
 * Hosts a single StarFragment. start() opens this activity through Doorbell from any Starter, such
 * as the help presenter.
 */
package com.m4399.biule.module.joke.review.star;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class StarActivity extends SingleFragmentActivity {
    @Override
    public Fragment onCreateFragment() {
        return new StarFragment();
    }

    @Override
    public String getName() {
        return "sceen.joke.review.star";
    }

    /**
     * Builds the Doorbell request for this class and rings it right away.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(StarActivity.class)
                .ring();
    }
}
