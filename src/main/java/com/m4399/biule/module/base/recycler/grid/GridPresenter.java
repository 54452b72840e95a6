/*
 * Binds GridData to the grid view by pushing its column count and then its child items.
 */
package com.m4399.biule.module.base.recycler.grid;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class GridPresenter extends ItemPresenter<GridItemContract.View, GridData> implements GridItemContract.Presenter {
    @Override
    protected void onBindItem(GridItemContract.View view, GridData item) {
        // Span count goes first because GridViewHolder.setDataSet reads the layout manager's
        // current span count.
        view.setSpanCount(item.getSpanCount());
        view.setDataSet(item.getItems());
    }
}
