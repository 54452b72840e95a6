/*
 * Screen that hosts a single ProfileFragment for editing a tag's profile, started through
 * Doorbell. Its two request codes let ProfilePresenter tell nickname-edit results (11) apart from
 * introduction-edit results (12) in onActivityResultOk.
 */
package com.m4399.biule.module.joke.tag.profile;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;

public class ProfileActivity extends SingleFragmentActivity {
    public static final int REQUEST_CODE_NICKNAME_EDIT = 11;
    public static final int REQUEST_CODE_INTRO_EDIT = 12;

    public ProfileActivity() {
        initName("screen.joke.tag.profile");
    }

    @Override
    public Fragment onCreateFragment() {
        return new ProfileFragment();
    }

    public static void start(Context activity) {
        Doorbell.with(activity).start(ProfileActivity.class).ring();
    }

    public interface ScreenStarter {
        void startTagProfile();
    }
}
