/*
 * Delegate that turns EntryItem data into app_item_entry rows bound by EntryViewHolder.
 * getItemClass names EntryItem as the data this delegate serves, where other delegates override
 * isFor instead.
 */
package com.m4399.biule.module.base.recycler.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class EntryItemType extends BaseViewDelegate {
    public EntryItemType(int orientation) {
        super(orientation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_entry;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new EntryViewHolder(view);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return EntryItem.class;
    }
}
