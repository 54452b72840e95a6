/*
 * One tab whose fragment is created on demand with the stored funny type, so each tab shows either
 * the joke or the doutu list.
 */
package com.m4399.biule.module.message.funny.page;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;

/**
 * 收到的好笑/斗图
 */

public class FunnyPagePager extends BaseTabDelegate {
    private String funnyType;

    public FunnyPagePager(@StringRes int nameResId, String type) {
        super(nameResId);

        this.funnyType = type;
    }

    @Override
    public Fragment onCreateFragment() {
        return FunnyPageFragment.newInstance(funnyType);
    }
}
