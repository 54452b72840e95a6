/*
 * Opens a single-fragment screen hosting HomeFragment for one user's fight list, with the user id
 * and nickname passed as intent extras. Callers use start, which hands the launch to the route
 * manager. Deep links come in through onSchemeIntent instead, which fills only the user id extra,
 * taken from the link's id query parameter.
 */
package com.m4399.biule.module.fight.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.RouteManager;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class HomeActivity extends SingleFragmentActivity {
    /**
     * Builds the launch with both extras, passes it to RouteManager.INSTANCE as the door, and
     * fires it with ring.
     */
    public static void start(Starter starter, int userId, String userNickName) {
        Doorbell.with(starter)
                .start(HomeActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", userNickName)
                .door(RouteManager.INSTANCE)
                .ring();
    }

    @Override
    public Fragment onCreateFragment() {
        return new HomeFragment();
    }

    @Override
    public String getName() {
        return "screen.fight.home";
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri data) {
        // Falls back to the current user's id when the link carries none
        intent.putExtra(
                "com.m4399.biule.extra.USER_ID",
                StringUtils.parseInt(
                        data.getQueryParameter("id"),
                        UserManager.getInstance().getUserId()
                )
        );
    }

    /**
     * Implemented by views that can open this screen for a given user.
     */
    public interface ScreenStarter {
        void startFightHome(int userId, String userNickName);
    }
}
