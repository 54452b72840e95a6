/*
 * Hosts the function screen as a single-fragment activity, registering its screen name at
 * construction and offering a static start helper for callers such as the manage entry.
 */
package com.m4399.biule.module.app.main.explore.page.function;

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
        Doorbell.with(starter).start(FunctionActivity.class).ring();
    }
}
