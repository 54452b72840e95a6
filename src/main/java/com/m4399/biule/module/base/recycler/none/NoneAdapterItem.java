/*
 * Describes the row used for null list items. Its layout id is 0 rather than a layout resource,
 * and it uses a NoneViewHolder.
 */
package com.m4399.biule.module.base.recycler.none;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class NoneAdapterItem extends BaseViewDelegate {
    public NoneAdapterItem(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new NoneViewHolder(itemView);
    }

    /**
     * Matches only null, so a null entry in the list is claimed here and not by the instanceof
     * delegates.
     */
    @Override
    public boolean isFor(Object item) {
        return item == null;
    }
}
