/*
 * Maps HistoryItem data to the history row layout and a HistoryViewHolder; isFor accepts only
 * HistoryItem instances.
 */
package com.m4399.biule.module.base.recycler.history;

import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class HistoryDelegate extends BaseViewDelegate {
    public HistoryDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_history;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(android.view.View view) {
        return new HistoryViewHolder(view);
    }

    @Override
    public boolean isFor(Object data) {
        return data instanceof HistoryItem;
    }
}
