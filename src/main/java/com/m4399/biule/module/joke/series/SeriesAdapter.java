/*
 * List adapter for the series screen: it registers one SeriesItemDelegate, keyed by R.id.series,
 * to render SeriesItem rows.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;

public class SeriesAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new SeriesItemDelegate(R.id.series));
    }
}
