/*
 * Supplies what the recycler needs to show GoneItem rows: the item layout from getLayoutId, a
 * GoneViewHolder around the inflated view, and a new GonePresenter bound to the GoneItemContract
 * view. Both constructors only forward the view type, and optionally the scene, to
 * PresenterDelegate.
 */
package com.m4399.biule.module.fight.gone;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * Renders GoneItem rows with the sponsor-only fight layout.
 */
public class GoneViewDelegate
        extends PresenterDelegate<GoneItemContract.View, GoneItemContract.Presenter, GoneItem> {

    public GoneViewDelegate(int viewType) {
        super(viewType);
    }

    public GoneViewDelegate(int viewType, int scene) {
        super(viewType, scene);
    }

    @Override
    public GoneItemContract.Presenter onCreatePresenter(int position) {
        return new GonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.efm_item_fight_gone;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new GoneViewHolder(view);
    }
}
