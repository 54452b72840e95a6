/*
 * Maps RecommendItem entries to the app_item_recommend layout and a RecommendViewHolder, so a
 * recommendation row can appear in a shared recycler list.
 */
package com.m4399.biule.module.base.recycler.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class RecommendItemType extends BaseViewDelegate {
    public RecommendItemType(int typeId) {
        super(typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_recommend;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new RecommendViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof RecommendItem;
    }
}
