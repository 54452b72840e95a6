/*
 * Activity whose only content is a new LoginWayFragment, registered under the screen name
 * screen.user.profile.login.
 */
package com.m4399.biule.module.user.profile.login;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class LoginWayActivity extends SingleFragmentActivity {
    public LoginWayActivity() {
        initName("screen.user.profile.login");
    }

    @Override
    public Fragment onCreateFragment() {
        return new LoginWayFragment();
    }
}
