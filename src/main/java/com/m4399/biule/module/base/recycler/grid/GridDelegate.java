/*
 * Supplies, for one adapter view type, the grid item layout, a GridViewHolder over it and a
 * GridPresenter that binds GridData into it.
 */
package com.m4399.biule.module.base.recycler.grid;

import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class GridDelegate extends PresenterDelegate {
    public GridDelegate(int viewType) {
        super(viewType);
    }

    public GridDelegate(int sourceId, int viewType) {
        super(sourceId, viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_collection_grid;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(android.view.View itemView) {
        return new GridViewHolder(itemView);
    }

    /**
     * Goes through createPresenter, so a different presenter can be supplied by overriding that
     * one public method without touching this base hook.
     */
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public GridItemContract.Presenter createPresenter(int viewType) {
        return new GridPresenter();
    }
}
