/*
 * Holds an inflated divider row for DividerItem data, adding no view lookup or binding to
 * BaseViewHolder.
 */
package com.m4399.biule.module.base.recycler.divider;

import android.view.View;

import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class DividerViewHolder extends BaseViewHolder<DividerItem> {
    public DividerViewHolder(View view) {
        super(view);
    }
}
