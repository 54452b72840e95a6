/*
 * Renders DividerItem rows in a recycler list: isFor picks the rows, getLayoutId gives the divider
 * layout, and newViewHolder wraps each inflated view in a DividerViewHolder that binds nothing of
 * its own.
 */
package com.m4399.biule.module.base.recycler.divider;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

/**
 * Delegate for DividerItem rows only; isFor does not match HorizontalLineItem or any other model.
 */
public class DividerItemType extends BaseViewDelegate {
    public DividerItemType(int orientation) {
        super(orientation);
    }

    public DividerItemType(int orientation, int type) {
        super(orientation, type);
    }

    @Override
    public int getLayoutId() {
        // The same layout is used for every orientation; orientation and type only go up to
        // BaseViewDelegate.
        return R.layout.app_item_divider_horizontal;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new DividerViewHolder(view);
    }

    @Override
    public boolean isFor(Object data) {
        return data instanceof DividerItem;
    }
}
