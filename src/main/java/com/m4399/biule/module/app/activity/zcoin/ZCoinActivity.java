/*
 * A screen whose only content is ZCoinFragment. start opens it through the Doorbell starter chain:
 * with(starter), then the target class, then ring().
 */
package com.m4399.biule.module.app.activity.zcoin;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class ZCoinActivity extends SingleFragmentActivity {

    @Override
    public String getName() {
        return "screen.activity.zcoin";
    }

    @Override
    public Fragment onCreateFragment() {
        return new ZCoinFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(ZCoinActivity.class)
                .ring();
    }
}
