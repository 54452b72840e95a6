/*
 * Connects ColumnHhxbData rows to their view. isFor claims every ColumnHhxbData item,
 * newViewHolder builds a ColumnHhxbViewHolder over the app_item_grid layout, and each created view
 * gets a fresh ColumnHhxbPresenter.
 */
package com.m4399.biule.module.joke.column.hhxb;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * 专栏哈哈笑报的 Delegate。
 */
public class ColumnHhxbDelegate extends PresenterDelegate {

    public ColumnHhxbDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ColumnHhxbPresenter onCreatePresenter(int viewType) {
        return new ColumnHhxbPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_grid;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ColumnHhxbViewHolder(view);
    }

    @Override
    public boolean isFor(Object o) {
        return o instanceof ColumnHhxbData;
    }
}
