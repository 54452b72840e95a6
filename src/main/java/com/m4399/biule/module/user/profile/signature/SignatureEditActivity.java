/*
 * Hosts the signature editing screen with a single SignatureEditFragment. open() starts it with
 * request code 7 and the current signature as an extra. SignaturePresenter reads that extra in
 * onCreate, and the caller matches the request code when the result comes back.
 */
package com.m4399.biule.module.user.profile.signature;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class SignatureEditActivity extends SingleFragmentActivity {
    public static void open(String signature, Starter starter) {
        Doorbell.with(starter)
                .start(SignatureEditActivity.class)
                .requestCode(7)
                .extra(SignatureEditFragment.EXTRA_SIGNATURE, signature)
                .ring();
    }

    @Override
    public String getName() {
        return "screen.user.signature.edit";
    }

    @Override
    public Fragment onCreateFragment() {
        return new SignatureEditFragment();
    }
}
