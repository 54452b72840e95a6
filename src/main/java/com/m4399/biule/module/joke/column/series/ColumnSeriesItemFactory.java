/*
 * Produces rows for SeriesItem entries: it supplies the app_item_column_column layout, wraps
 * inflated views in ColumnSeriesViewHolder and creates a new ColumnSeriesPresenter for each
 * request.
 */
package com.m4399.biule.module.joke.column.series;

import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.series.SeriesItem;

public class ColumnSeriesItemFactory extends PresenterDelegate {
    public ColumnSeriesItemFactory(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // viewType is passed along, but createPresenter ignores it.
        return createPresenter(viewType);
    }

    public ColumnSeriesPresenter createPresenter(int viewType) {
        return new ColumnSeriesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_column_column;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(android.view.View view) {
        return new ColumnSeriesViewHolder(view);
    }

    @Override
    public boolean isFor(Object item) {
        // Matching uses instanceof, so subclasses of SeriesItem also qualify and null does not.
        return item instanceof SeriesItem;
    }
}
