/*
 * Plugs user rows into a recycler adapter: isFor claims any FightImageItemData item, getLayoutId
 * names the row layout, newViewHolder wraps the inflated view in a FightImageItemViewHolder, and
 * onCreatePresenter supplies a FightImageItemPresenter to drive it.
 */
package com.m4399.biule.module.fight.imagepage.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FightImageItemDelegate extends PresenterDelegate {

    public FightImageItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    /**
     * viewType is ignored, and every call returns a new presenter, so rows never share one.
     */
    public FightImageItemContract.Presenter createPresenter(int viewType) {
        return new FightImageItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_fight_image_detail;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View item) {
        return new FightImageItemViewHolder(item);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof FightImageItemData;
    }
}
