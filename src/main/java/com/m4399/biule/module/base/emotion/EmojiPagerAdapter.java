/*
 * Pages a fixed list of prebuilt grid views. Each page is the list's view at that position, added
 * to the container when instantiated and removed when destroyed, and the view itself serves as the
 * page key.
 */
package com.m4399.biule.module.base.emotion;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private final List<GridView> mGridViews;

    public EmojiPagerAdapter(List<GridView> gridViews) {
        this.mGridViews = gridViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mGridViews.get(position);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return mGridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view itself, a page matches only its own view.
        return view.equals(object);
    }
}
