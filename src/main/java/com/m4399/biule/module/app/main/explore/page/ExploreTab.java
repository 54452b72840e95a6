/*
 * Tab delegate for the discover tab: labelled with the given string resource, it creates a new
 * ExplorePageFragment for its page.
 */
package com.m4399.biule.module.app.main.explore.page;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;

public class ExploreTab extends BaseTabDelegate {
    public ExploreTab(@StringRes int name) {
        super(name);
    }

    @Override
    public Fragment onCreateFragment() {
        return ExplorePageFragment.newInstance();
    }
}
