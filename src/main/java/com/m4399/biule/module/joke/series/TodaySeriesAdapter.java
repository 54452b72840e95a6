/*
 * Adapter variant of SeriesAdapter that registers the same delegate with a span size of 10.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;

public class TodaySeriesAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new SeriesItemDelegate(R.id.series, 10));
    }
}
