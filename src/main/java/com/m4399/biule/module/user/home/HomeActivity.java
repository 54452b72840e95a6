/*
 * Hosts a HomeFragment that shows one user's home, and offers the ways to open it. start(...) puts
 * the user id into an extra. onSchemeIntent fills that same extra from a scheme URI's "id"
 * parameter. Opening the signed-in user's own home passes through the login door, while other
 * users' homes open with no door.
 */
package com.m4399.biule.module.user.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.util.StringUtils;
import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.LoginRequiredDoor;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class HomeActivity extends SingleFragmentActivity {
    /**
     * A screen that can open a user's home.
     */
    public interface ScreenStarter {
        /**
         * Implemented by screens that can open a user's home for a given user id.
         */
        void startHome(int userId);
    }

    public HomeActivity() {
        super();
        initName("screen.user.home");
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        // When "id" is absent or not a number, the signed-in user's id is the default, so a bare
        // scheme link opens one's own home.
        intent.putExtra("com.m4399.biule.extra.USER_ID",
                StringUtils.parseIntOrDefault(uri.getQueryParameter("id"), UserManager.getInstance().getUserInfo().getUserId()));
    }

    @Override
    public Fragment onCreateFragment() {
        return new HomeFragment();
    }

    public static void start(int userId, Starter starter) {
        LoginRequiredDoor door = null;
        // Only the signed-in user's own id sets the login door; for any other id door stays null
        // and the ring goes straight through.
        if (UserManager.getInstance().getUserInfo().getUserId() == userId) {
            door = SchemeRouter.LOGIN_DOOR;
        }

        Doorbell.with(starter)
                .start(HomeActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .door(door)
                .ring();
    }

    public static void start(Starter starter) {
        // The no-argument form always targets the signed-in user, so it always passes the login
        // door.
        start(UserManager.getInstance().getUserInfo().getUserId(), starter);
    }
}
