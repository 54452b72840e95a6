/*
 * Produces rows for HhxbItemModel entries: it supplies the row layout, wraps each inflated view in
 * a ColumnHhxbItemViewHolder and creates a new ColumnHhxbItemPresenter for it.
 */
package com.m4399.biule.module.joke.column.hhxb.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;

public class ColumnHhxbItemFactory extends PresenterDelegate {
    public ColumnHhxbItemFactory(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // Hands off to the typed createPresenter below, which returns the concrete presenter type
        // and does not use the viewType argument.
        return createPresenter(viewType);
    }

    public ColumnHhxbItemPresenter createPresenter(int viewType) {
        return new ColumnHhxbItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_column_hhxb;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ColumnHhxbItemViewHolder(view);
    }

    @Override
    public boolean isFor(Object item) {
        // Matching uses instanceof, so subclasses of HhxbItemModel are also claimed and a null
        // item never is.
        return item instanceof HhxbItemModel;
    }
}
