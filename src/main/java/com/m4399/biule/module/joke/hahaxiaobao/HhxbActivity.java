/*
 * Activity named "screen.joke.hhxb" that hosts HhxbFragment. The static start launches it through
 * Doorbell from any Starter, such as HhxbItemViewHolder.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class HhxbActivity extends SingleFragmentActivity {
    {
        initName("screen.joke.hhxb");
    }

    @Override
    public Fragment onCreateFragment() {
        return new HhxbFragment();
    }

    /**
     * Builds the launch with Doorbell, targets this activity and fires it with ring(), passing no
     * extras.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(HhxbActivity.class)
                .ring();
    }
}
