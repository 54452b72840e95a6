/*
 * Supplies the column tab: its title comes from the joke_column string, and each call to
 * onCreateFragment returns a new ColumnFragment.
 */
package com.m4399.biule.module.joke.column;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

/**
 * 专栏对应的 Pager。
 */
public class ColumnPager extends BaseTabDelegate {

    public ColumnPager() {
        super(R.string.joke_column);
    }

    @Override
    public Fragment onCreateFragment() {
        return new ColumnFragment();
    }
}
