/*
 * Screen that hosts the favorited-jokes fragment inside a SingleFragmentActivity and can be opened
 * from any Starter through the Doorbell router.
 */
package com.m4399.biule.module.joke.favorite;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.RouteManager;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class JokeFavoritedActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.favorite";
    }

    @Override
    public Fragment onCreateFragment() {
        return new JokeFavoritedFragment();
    }

    /**
     * Builds a Doorbell request that targets this activity and uses RouteManager.INSTANCE as the
     * door; ring() sends it.
     */
    public static void open(Starter starter) {
        Doorbell.with(starter)
                .start(JokeFavoritedActivity.class)
                .door(RouteManager.INSTANCE)
                .ring();
    }
}
