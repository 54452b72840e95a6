/*
 * Screen that shows IndividuationFragment as its only fragment. start() opens it without any
 * extras.
 */
package com.m4399.biule.module.user.individuation;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class IndividuationActivity extends SingleFragmentActivity {
    @Override
    public Fragment onCreateFragment() {
        return new IndividuationFragment();
    }

    @Override
    public String getName() {
        return "screen.user.individuation";
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(IndividuationActivity.class).ring();
    }
}
