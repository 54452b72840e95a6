/*
 * Delegate for the "view more" form of an entry row: it serves the same EntryItem class as
 * EntryItemType but inflates app_item_entry_more and binds with MoreEntryViewHolder.
 */
package com.m4399.biule.module.base.recycler.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class MoreEntryItemType extends BaseViewDelegate {
    public MoreEntryItemType(int orientation) {
        super(orientation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_entry_more;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new MoreEntryViewHolder(view);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return EntryItem.class;
    }
}
