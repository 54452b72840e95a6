/*
 * Registers the empty-state row for search result lists: it supplies the layout to inflate and
 * wraps each inflated view in a SearchEmptyViewHolder, which shows the tip.
 */
package com.m4399.biule.module.app.search.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;

public class SearchEmptyItem extends EmptyItemType {
    public SearchEmptyItem(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_search_empty;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new SearchEmptyViewHolder(itemView);
    }
}
