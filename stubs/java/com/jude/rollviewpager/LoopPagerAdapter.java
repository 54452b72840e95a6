/*
 * Stand-in for the RollViewPager library (com.jude:rollviewpager), which is not served here.
 * Written from the app's calls only.
 */
package com.jude.rollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环轮播的Adapter：多于一页时页数放大为很多倍，位置对真实页数取模
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /**
     * Number of times the real pages are repeated, so the user can swipe "forever" both ways.
     */
    static final int LOOP_TIMES = 1000;

    private final RollPagerView mPager;

    public LoopPagerAdapter(RollPagerView pager) {
        mPager = pager;
    }

    /**
     * 创建第 position（已取模）页的View
     */
    public abstract View getView(ViewGroup container, int position);

    /**
     * 真实的页数
     */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * LOOP_TIMES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mPager.onAdapterChanged();
    }
}
