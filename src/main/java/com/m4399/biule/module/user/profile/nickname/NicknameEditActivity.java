/*
 * Hosts the nickname editing screen. The activity creates a single NicknameEditFragment, and
 * open() starts it for a result, passing the current nickname that the fragment puts into its
 * field.
 */
package com.m4399.biule.module.user.profile.nickname;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class NicknameEditActivity extends SingleFragmentActivity {
    public NicknameEditActivity() {
        initName("screen.user.nickname.edit");
    }

    @Override
    public Fragment onCreateFragment() {
        return new NicknameEditFragment();
    }

    /**
     * The caller's result handling must match request code 5. The nickname travels under the
     * fragment's extra key.
     */
    public static void open(String nickname, Starter starter) {
        Doorbell.with(starter)
                .start(NicknameEditActivity.class)
                .extra(NicknameEditFragment.EXTRA_NICKNAME, nickname)
                .requestCode(5)
                .ring();
    }
}
