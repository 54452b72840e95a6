/*
 * Wraps a list of TabDelegate objects as pages for a FragmentPagerAdapter and keeps the fragments
 * it has created in a SparseArray keyed by position. getItemPosition relies on that array to tell
 * current fragments from stale ones. clearQuietly empties both collections and increments
 * mGeneration, so getItemId produces new ids. The superclass then creates new fragments through
 * getItem instead of reusing ones stored under the old ids. The usual order is clearQuietly and
 * then addAll, whose notifyDataSetChanged does the refresh.
 */
package com.m4399.biule.module.base.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页适配器：每个 {@link TabDelegate} 是一页，页面由它创建，标题是它的名称。
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<TabDelegate> mTabs = new ArrayList<>();

    /**
     * 已创建的页面，按位置存放。
     */
    private final SparseArray<Fragment> mPages = new SparseArray<>();

    /**
     * 标签被清空的次数，用于区分不同批次的页面。
     */
    private int mGeneration;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter add(TabDelegate tab) {
        mTabs.add(tab);
        notifyDataSetChanged();
        return this;
    }

    public TabPagerAdapter addAll(List<? extends TabDelegate> tabs) {
        if (tabs != null) {
            mTabs.addAll(tabs);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * 清空标签但不通知变化，通常紧接着 {@link #addAll(List)}。
     */
    public void clearQuietly() {
        mTabs.clear();
        mPages.clear();
        // Changing the generation gives every position an id that differs from those of the
        // fragments already attached.
        mGeneration++;
    }

    @Override
    public long getItemId(int position) {
        // The generation goes in the upper 32 bits and the position in the lower 32 bits;
        // generation 2 and position 3 give 0x0000000200000003.
        return ((long) mGeneration << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment still in mPages keeps its place; after clearQuietly no old fragment is found,
        // so each one reports POSITION_NONE and is destroyed.
        return mPages.indexOfValue((Fragment) object) >= 0 ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public TabDelegate getTab(int position) {
        return mTabs.get(position);
    }

    public List<TabDelegate> getTabs() {
        return mTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The superclass calls this only when it has no fragment for the item id; each call asks
        // the delegate for a new fragment.
        return mTabs.get(position).onCreateFragment();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The superclass may return an existing fragment instead of a new one; either way it is
        // recorded so getPage and getItemPosition can find it.
        mPages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass detaches the fragment, so getPage returns
        // null for this position from now on.
        mPages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * 指定位置上已创建的页面，没有时为 null。
     */
    public Fragment getPage(int position) {
        return mPages.get(position);
    }
}
