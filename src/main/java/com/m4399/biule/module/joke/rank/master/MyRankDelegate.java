/*
 * Row delegate for the current user's rank row: it claims MyRankUser items, inflates the mine
 * layout and binds it with MineViewHolder.
 */
package com.m4399.biule.module.joke.rank.master;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class MyRankDelegate extends BaseViewDelegate {

    public MyRankDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_rank_mine;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new MineViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object item) {
        // This is only a type check, so every MyRankUser in the list, blank or not, uses this row.
        return item instanceof MyRankUser;
    }
}
