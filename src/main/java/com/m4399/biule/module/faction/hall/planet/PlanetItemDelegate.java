/*
 * Links PlanetItem objects to the member-row layout, view holder and presenter. The recycler base
 * checks isFor to pick this delegate, then builds a PlanetViewHolder and a PlanetItemPresenter for
 * it.
 */
package com.m4399.biule.module.faction.hall.planet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class PlanetItemDelegate extends PresenterDelegate {
    public PlanetItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_contribution;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new PlanetViewHolder(view);
    }

    @Override
    public boolean isFor(Object object) {
        return object instanceof PlanetItem;
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // The view type is ignored; each call returns a fresh presenter.
        return createPresenter(viewType);
    }

    public PlanetItemContract.presenter createPresenter(int viewType) {
        return new PlanetItemPresenter();
    }
}
