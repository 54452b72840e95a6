/*
 * Tab delegate labelled with the given string resource; when asked for its page it creates a new
 * MySubscriptionFragment.
 */
package com.m4399.biule.module.app.main.explore.more;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;
import com.m4399.biule.module.joke.tag.subscription.MySubscriptionFragment;

public class MySubscriptionTab extends BaseTabDelegate {
    public MySubscriptionTab(@StringRes int name) {
        super(name);
    }

    @Override
    public Fragment onCreateFragment() {
        return new MySubscriptionFragment();
    }
}
