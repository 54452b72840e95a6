/*
 * Describes the no-more-data row: the app_item_no_more layout with a NoMoreViewHolder. It is
 * picked only for NoMoreEntry items.
 */
package com.m4399.biule.module.base.recycler.nomore;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

/**
 * 提示没有更多数据
 */

public class NoMoreAdapterItem extends BaseViewDelegate {
    public NoMoreAdapterItem(int type) {
        super(type);
    }

    @Override
    public
    @LayoutRes
    int getLayoutId() {
        return R.layout.app_item_no_more;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new NoMoreViewHolder(itemView);
    }

    /**
     * Uses instanceof, so null items fall through to other delegates, such as the one that matches
     * null.
     */
    @Override
    public boolean isFor(Object item) {
        return item instanceof NoMoreEntry;
    }
}
