/*
 * Hosts a new MoreSubscriptionFragment as the only content of a single-fragment activity, and
 * names the screen in its constructor.
 */
package com.m4399.biule.module.app.main.subscription.more;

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
