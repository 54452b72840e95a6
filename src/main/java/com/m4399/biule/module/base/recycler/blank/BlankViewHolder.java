/*
 * Holder for blank filler rows; it adds no views or binding beyond its base.
 */
package com.m4399.biule.module.base.recycler.blank;

import android.view.View;

import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class BlankViewHolder extends BaseViewHolder<BlankItem> {
    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
