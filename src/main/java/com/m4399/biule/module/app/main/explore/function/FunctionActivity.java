/*
 * Hosts FunctionFragment as the single fragment of the screen named screen.explore.function. start
 * builds a Doorbell launch of this class from the given Starter and fires it with ring().
 */
package com.m4399.biule.module.app.main.explore.function;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class FunctionActivity extends SingleFragmentActivity {
    public FunctionActivity() {
        initName("screen.explore.function");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FunctionFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(FunctionActivity.class)
                .ring();
    }
}
