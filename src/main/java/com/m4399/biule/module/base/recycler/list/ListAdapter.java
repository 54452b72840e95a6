/*
 * Adapter for the horizontal nested list, able to show banner and series items.
 */
package com.m4399.biule.module.base.recycler.list;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.banner.BannerItemType;
import com.m4399.biule.module.joke.series.SeriesItemDelegate;

/**
 * Adapter for the list.
 */
public class ListAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new BannerItemType(R.id.banner));
        register(new SeriesItemDelegate(R.id.series));
    }
}
