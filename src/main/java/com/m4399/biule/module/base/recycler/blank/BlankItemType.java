/*
 * Delegate that pairs BlankItem with the app_item_blank layout and BlankViewHolder, so blank
 * filler entries get a plain view; the span size given at construction is passed through to the
 * base delegate.
 */
package com.m4399.biule.module.base.recycler.blank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class BlankItemType extends BaseViewDelegate {
    public BlankItemType(int spanSize) {
        super(spanSize);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return BlankItem.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_blank;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new BlankViewHolder(itemView);
    }
}
