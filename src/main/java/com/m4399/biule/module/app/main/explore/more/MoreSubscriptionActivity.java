/*
 * Activity that shows a single MoreSubscriptionFragment. The constructor sets its screen name, and
 * onCreateFragment returns a new fragment on each call.
 */
package com.m4399.biule.module.app.main.explore.more;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class MoreSubscriptionActivity extends SingleFragmentActivity {
    public MoreSubscriptionActivity() {
        initName("screen.more.subscription");
    }

    @Override
    public Fragment onCreateFragment() {
        return new MoreSubscriptionFragment();
    }
}
