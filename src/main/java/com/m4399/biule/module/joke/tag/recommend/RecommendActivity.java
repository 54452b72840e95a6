/*
 * Hosts the recommended-tag list screen as a single-fragment activity. It names the screen in its
 * constructor, supplies a RecommendFragment and starts itself through Doorbell.
 */
package com.m4399.biule.module.joke.tag.recommend;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class RecommendActivity extends SingleFragmentActivity {
    public RecommendActivity() {
        initName("screen.joke.tag.recommend");
    }

    @Override
    public Fragment onCreateFragment() {
        return new RecommendFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(RecommendActivity.class).ring();
    }
}
