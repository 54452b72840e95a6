/*
 * A single-fragment screen named screen.user.verified that hosts a new VerifiedFragment. The
 * static start method launches it through a Doorbell starter.
 */
package com.m4399.biule.module.user.verify;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class VerifiedActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.user.verified";
    }

    @Override
    public Fragment onCreateFragment() {
        return new VerifiedFragment();
    }

    /**
     * Doorbell builds the launch of VerifiedActivity from the given starter, and ring() carries it
     * out.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(VerifiedActivity.class)
                .ring();
    }
}
