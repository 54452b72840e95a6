/*
 * Registers the single-picture row with the recycler delegate system. It claims FightDetailData
 * items, inflates the common fight layout, and creates a FightDetailItemViewHolder and a new
 * FightDetailItemPresenter on request.
 */
package com.m4399.biule.module.fight.detail.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * 斗图详情单图条目的绑定工厂
 */

public class FightDetailItemFactory extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int scene) {
        return createPresenter(scene);
    }

    public FightDetailItemFactory(int scene) {
        super(scene);
    }

    /**
     * Passes an explicit view type through to the base delegate, so the caller can register this
     * row under a chosen type.
     */
    public FightDetailItemFactory(int scene, int viewType) {
        super(scene, viewType);
    }

    /**
     * The scene is not used; every call returns a new presenter.
     */
    public FightDetailItemContract.Presenter createPresenter(int scene) {
        return new FightDetailItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_fight_common;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new FightDetailItemViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof FightDetailData;
    }
}
