package com.m4399.biule.module.base.recycler.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class EmptyItemType extends BaseViewDelegate {
    public EmptyItemType(int orientation) {
        super(orientation);
    }

    @Override
    public int getViewType(AdapterItem data) {
        int layoutId = getLayoutId();
        // Only the base empty layout has a full-height variant; a subclass returning another layout
        // keeps it. The cast relies on isFor having matched an EmptyItem.
        if (layoutId == R.layout.app_item_empty && ((EmptyItem) data).isFullHeight()) {
            return R.layout.app_item_empty_full;
        }
        return layoutId;
    }

    @Override
    public final int getLayoutRes(int viewType) {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_empty;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public boolean isFor(Object data) {
        return data instanceof EmptyItem;
    }
}
