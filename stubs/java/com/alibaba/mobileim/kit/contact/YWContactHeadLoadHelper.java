/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.kit.contact;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * Loads contacts' avatars into the chat screen's views.
 */
public class YWContactHeadLoadHelper {

    private final Fragment mFragment;
    private final int mDefaultHeadResId;

    public YWContactHeadLoadHelper(Fragment fragment, int defaultHeadResId) {
        mFragment = fragment;
        mDefaultHeadResId = defaultHeadResId;
    }

    /**
     * Shows the placeholder: this in-memory service keeps no avatars.
     */
    public void setHeadView(ImageView view, String userId) {
        if (mDefaultHeadResId != 0) {
            view.setImageResource(mDefaultHeadResId);
        } else {
            view.setImageDrawable(null);
        }
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
