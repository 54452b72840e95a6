/*
 * Plugs the header row into the recycler delegate system. It claims any FightHeaderData item,
 * inflates the header layout, wraps it in FightHeaderViewHolder and supplies a new
 * FightHeaderPresenter for it.
 */
package com.m4399.biule.module.fight.detail.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * 斗图详情头部条目的绑定工厂
 */

public class FightHeaderItemFactory extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int scene) {
        // Delegates to createPresenter, so overriding that one method changes the presenter used
        // for this row.
        return createPresenter(scene);
    }

    public FightHeaderItemFactory(int scene) {
        super(scene);
    }

    /**
     * The scene is ignored. Each call returns a new presenter, so no presenter state is shared
     * between rows.
     */
    public FightHeaderContract.Presenter createPresenter(int scene) {
        return new FightHeaderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_fight_header;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new FightHeaderViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof FightHeaderData;
    }
}
