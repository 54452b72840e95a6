/*
 * Recycler delegate for the head row. It inflates app_item_faction_code_head, wraps the view in a
 * HeadViewHolder and gives each holder a new HeadItemPresenter whatever the view type is.
 */
package com.m4399.biule.module.faction.code.head;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * 更新战力
 */
public class HeadItemFactory extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public HeadItemFactory(int id) {
        super(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_code_head;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new HeadViewHolder(view);
    }

    /**
     * Returns a new presenter on each call, so holders never share presenter state.
     */
    public HeadItemPresentable createPresenter(int viewType) {
        return new HeadItemPresenter();
    }
}
