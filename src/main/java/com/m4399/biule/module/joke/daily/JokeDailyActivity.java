/*
 * Activity that hosts a single JokeDailyFragment under the screen name screen.joke.daily; start
 * launches it through Doorbell from the given starter.
 */
package com.m4399.biule.module.joke.daily;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class JokeDailyActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.daily";
    }

    @Override
    public Fragment onCreateFragment() {
        return new JokeDailyFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(JokeDailyActivity.class).ring();
    }
}
