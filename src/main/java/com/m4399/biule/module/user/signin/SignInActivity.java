/*
 * Hosts the sign-in screen with a single SignInFragment. start() opens it through
 * SchemeRouter.LOGIN_DOOR, the same door the sign-in button passes through.
 */
package com.m4399.biule.module.user.signin;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class SignInActivity extends SingleFragmentActivity {
    public SignInActivity() {
        initName("screen.user.signin");
    }

    @Override
    public Fragment onCreateFragment() {
        return new SignInFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(SignInActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
