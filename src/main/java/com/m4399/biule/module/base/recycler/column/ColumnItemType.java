/*
 * Delegate that wires column rows: it supplies the app_item_column layout and builds a
 * ColumnViewHolder for each inflated view and a ColumnItemPresenter for each presenter request.
 * Span size and layout style are forwarded to the base.
 */
package com.m4399.biule.module.base.recycler.column;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class ColumnItemType extends PresenterDelegate {
    public ColumnItemType(int spanSize) {
        super(spanSize);
    }

    public ColumnItemType(int spanSize, int layoutStyle) {
        super(spanSize, layoutStyle);
    }

    /**
     * The viewType argument is ignored; every call returns a new presenter.
     */
    public ColumnItemContract.Presenter createPresenter(int viewType) {
        return new ColumnItemPresenter();
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int presenterType) {
        return createPresenter(presenterType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_column;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new ColumnViewHolder(itemView);
    }
}
