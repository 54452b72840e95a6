/*
 * Delegate that wires refresh column rows: it supplies the app_item_column_refresh layout and
 * creates a RefreshColumnViewHolder for each inflated view and a RefreshColumnItemPresenter for
 * each presenter request. Span size and the optional layout style are passed to the base.
 */
package com.m4399.biule.module.base.recycler.column.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * Delegate for clickable column item view.
 *
 */
public class RefreshColumnItemType extends PresenterDelegate {
    public RefreshColumnItemType(int spanSize) {
        super(spanSize);
    }

    public RefreshColumnItemType(int spanSize, int layoutStyle) {
        super(spanSize, layoutStyle);
    }

    /**
     * Ignores viewType and returns a fresh presenter on every call; onCreatePresenter forwards
     * here.
     */
    public RefreshColumnItemContract.Presenter createPresenter(int viewType) {
        return new RefreshColumnItemPresenter();
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int presenterType) {
        return createPresenter(presenterType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_column_refresh;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new RefreshColumnViewHolder(itemView);
    }
}
