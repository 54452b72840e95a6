/*
 * Describes the loading-more row. It uses the app_item_more layout, a MoreViewHolder, and matches
 * only MoreEntry items.
 */
package com.m4399.biule.module.base.recycler.more;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class MoreAdapterItem extends BaseViewDelegate {
    public MoreAdapterItem(int type) {
        super(type);
    }

    @Override
    public
    @LayoutRes
    int getLayoutId() {
        return R.layout.app_item_more;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new MoreViewHolder(itemView);
    }

    /**
     * An instanceof test, so subclasses of MoreEntry also get this row and null does not.
     */
    @Override
    public boolean isFor(Object item) {
        return item instanceof MoreEntry;
    }
}
