/*
 * Plain view delegate for UpdateItem rows. It matches by type, inflates
 * app_item_faction_code_power and builds an UpdateViewHolder, with no presenter involved, unlike
 * the code and head rows.
 */
package com.m4399.biule.module.faction.code.power;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

/**
 * 更新战力
 */
public class UpdateItemFactory extends BaseViewDelegate {
    public UpdateItemFactory(int id) {
        super(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_code_power;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new UpdateViewHolder(view);
    }

    @Override
    public boolean isFor(Object data) {
        return data instanceof UpdateItem;
    }
}
