package com.m4399.biule.module.user.home.fan;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Fan list screen.
 */
public class FanActivity extends SingleFragmentActivity {
    /**
     * The name labels this screen; FanFragment and FanPresenter use their own page names.
     */
    public FanActivity() {
        initName("screen.user.home.fan");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FanFragment();
    }

    /**
     * Start fan list with own user info.
     *
     * @param starter the activity to ring the door.
     * @param nickname current user's nickname.
     */
    public static void start(Starter starter, String nickname) {
        // The own list reads the id from UserManager and is gated by the login door; the
        // other-user overload below has no door.
        int userId = UserManager.getInstance().getUserId();
        // Both extras use the keys FanPresenter.onCreate reads back.
        Doorbell.with(starter)
                .start(FanActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", nickname)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    /**
     * Start fan list of other user.
     *
     * @param starter the activity to ring the door.
     * @param userId the user's id.
     * @param nickname the user's nickname.
     */
    public static void start(Starter starter, int userId, String nickname) {
        // No door here, so another user's fan list opens without a login check.
        Doorbell.with(starter)
                .start(FanActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra("com.m4399.biule.extra.USER_NICKNAME", nickname)
                .ring();
    }
}
