/*
 * Screen that hosts a single RuleFragment under the name screen.joke.rank.rule; open launches this
 * activity from any Starter through the Doorbell builder.
 */
package com.m4399.biule.module.joke.rank.rule;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 排行榜规则
 */

public class RuleActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.rank.rule";
    }

    @Override
    public Fragment onCreateFragment() {
        return new RuleFragment();
    }

    public static void open(Starter starter) {
        Doorbell.with(starter).start(RuleActivity.class).ring();
    }
}
