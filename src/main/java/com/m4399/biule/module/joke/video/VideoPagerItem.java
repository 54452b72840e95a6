/*
 * Supplies the video tab: its label comes from the video string resource, and each call to
 * onCreateFragment builds a new VideoFragment.
 */
package com.m4399.biule.module.joke.video;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

public class VideoPagerItem extends BaseTabDelegate {

    public VideoPagerItem() {
        super(R.string.video);
    }

    @Override
    public Fragment onCreateFragment() {
        return new VideoFragment();
    }
}
