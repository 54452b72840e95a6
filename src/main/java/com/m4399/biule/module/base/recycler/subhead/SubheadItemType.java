/*
 * Registers subhead rows: SubheadItem instances get the app_item_subhead layout, a
 * SubheadViewHolder and a presenter made by createPresenter.
 */
package com.m4399.biule.module.base.recycler.subhead;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class SubheadItemType extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    public SubheadItemType(int typeId) {
        super(typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_subhead;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new SubheadViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof SubheadItem;
    }

    /**
     * Returns a fresh SubheadPresenter on each call; position is ignored.
     */
    public SubheadItemPresenterInterface createPresenter(int position) {
        return new SubheadPresenter();
    }
}
