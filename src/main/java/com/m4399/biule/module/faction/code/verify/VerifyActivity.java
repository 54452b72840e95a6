/*
 * Single-fragment screen hosting VerifyFragment, named screen.faction.verify.
 */
package com.m4399.biule.module.faction.code.verify;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 输入派系码
 */

public class VerifyActivity extends SingleFragmentActivity {
    public VerifyActivity() {
        initName("screen.faction.verify");
    }

    @Override
    public Fragment onCreateFragment() {
        return new VerifyFragment();
    }

    /**
     * Launches this screen from the given starter through Doorbell with request code 1, which the
     * starting screen can use to recognize the returned result.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(VerifyActivity.class)
                .requestCode(1)
                .ring();
    }
}
