/*
 * Links HeadItem objects to the head card layout, a HeadViewHolder and a new HeadItemPresenter per
 * holder. isFor matches the head card that PlanetRankingRequest places first in the list.
 */
package com.m4399.biule.module.faction.hall.planet.head;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class HeadItemDelegate extends PresenterDelegate {
    public HeadItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_faction_hall_planet_head;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new HeadViewHolder(view);
    }

    @Override
    public boolean isFor(Object object) {
        return object instanceof HeadItem;
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // The view type is ignored; each call returns a new presenter.
        return createPresenter(viewType);
    }

    public HeadItemContract.Presenter createPresenter(int viewType) {
        return new HeadItemPresenter();
    }
}
