/*
 * Connects TextItem to the app_item_text layout and TextViewHolder.
 */
package com.m4399.biule.module.base.recycler.text;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class TextItemType extends BaseViewDelegate {
    public TextItemType(int typeId) {
        super(typeId);
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        return TextItem.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_text;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new TextViewHolder(itemView);
    }
}
