/*
 * Screen that shows VisitorFragment as its only fragment. start() opens it for one user, passing
 * the id under the extra key that the visitor presenters read with getInt.
 */
package com.m4399.biule.module.user.home.visitor;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class VisitorActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.user.home.visitor";
    }

    @Override
    public Fragment onCreateFragment() {
        return new VisitorFragment();
    }

    /**
     * Builds and fires the launch in one chain. The id is put as an int, so any reader must use
     * getInt with the same key.
     */
    public static void start(Starter starter, int userId) {
        Doorbell.with(starter)
                .start(VisitorActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .ring();
    }
}
