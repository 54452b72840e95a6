/*
 * Hosts a ProfileFragment as the single fragment of a screen named screen.user.profile that
 * requires login.
 */
package com.m4399.biule.module.user.profile;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 个人资料
 */
public class ProfileActivity extends SingleFragmentActivity {

    public ProfileActivity() {
        initName("screen.user.profile");
        initRequireLogin(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new ProfileFragment();
    }

    /**
     * Starts the activity through Doorbell from the given Starter, with SchemeRouter.LOGIN_DOOR
     * set as the door for this launch.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter).start(ProfileActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
