/*
 * Tab entry for the friends' joke feed; it provides the tab title resource and creates a new
 * TweetFragment each time onCreateFragment is called.
 */
package com.m4399.biule.module.user.circle.tweet;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

/**
 * This page shows friends' joke timeline.
 */
public class TweetPage extends BaseTabDelegate {
    public TweetPage() {
        super(R.string.friends_joke);
    }

    @Override
    public Fragment onCreateFragment() {
        return new TweetFragment();
    }
}
