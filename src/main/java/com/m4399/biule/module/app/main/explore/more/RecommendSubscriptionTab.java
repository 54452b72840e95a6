/*
 * Tab delegate for recommended subscriptions, labelled with a string resource. It builds its page
 * through RecommendFragment.newInstance, passing true as the single flag.
 */
package com.m4399.biule.module.app.main.explore.more;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;
import com.m4399.biule.module.joke.tag.recommend.RecommendFragment;

public class RecommendSubscriptionTab extends BaseTabDelegate {
    public RecommendSubscriptionTab(@StringRes int name) {
        super(name);
    }

    @Override
    public Fragment onCreateFragment() {
        return RecommendFragment.newInstance(true);
    }
}
