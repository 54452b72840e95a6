package com.m4399.biule.module.fight;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

/**
 * Hosts a single FightFragment under the screen name "screen.fight".
 */
public class FightActivity extends SingleFragmentActivity {
    public FightActivity() {
        initName("screen.fight");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FightFragment();
    }
}
