/*
 * Hosts the user circle screen as a single-fragment activity that requires login. Its public
 * starters open it through Doorbell with a page position extra, routed through RouteManager.
 */
package com.m4399.biule.module.user.circle;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.RouteManager;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class CircleActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.user.circle";
    }

    @Override
    public Fragment onCreateFragment() {
        return new CircleFragment();
    }

    @Override
    protected boolean requireLogin() {
        return true;
    }

    public static void start(Starter starter) {
        start(CircleFragment.POSITION_TWEET, starter);
    }

    /**
     * Opens the screen with POSITION_RECOMMEND as the page position extra.
     */
    public static void startFollow(Starter starter) {
        start(CircleFragment.POSITION_RECOMMEND, starter);
    }

    /**
     * Both public starters go through here. The position travels under the PAGE_POSITION extra
     * key, and RouteManager.INSTANCE is supplied as the door before ring() fires the start.
     */
    private static void start(int position, Starter starter) {
        Doorbell.with(starter).start(CircleActivity.class)
                .extra("com.m4399.biule.extra.PAGE_POSITION", position)
                .door(RouteManager.INSTANCE)
                .ring();
    }
}
