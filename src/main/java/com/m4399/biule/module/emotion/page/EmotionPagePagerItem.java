/*
 * Tab entry that keeps a category and a title string resource, and builds an EmotionPageFragment
 * for that category each time the pager asks for the tab's fragment.
 */
package com.m4399.biule.module.emotion.page;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;

public class EmotionPagePagerItem extends BaseTabDelegate {
    private int category;

    public EmotionPagePagerItem(int category, @StringRes int nameRes) {
        super(nameRes);

        this.category = category;
    }

    @Override
    public Fragment onCreateFragment() {
        return EmotionPageFragment.newInstance(category);
    }
}
