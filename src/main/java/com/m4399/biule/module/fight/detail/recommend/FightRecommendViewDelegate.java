/*
 * Connects the recommendation row to the recycler framework. It claims FightRecommendList models,
 * inflates the grid item layout into a FightRecommendViewHolder, and pairs each holder with a new
 * FightRecommendPresenter.
 */
package com.m4399.biule.module.fight.detail.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FightRecommendViewDelegate extends PresenterDelegate {
    public FightRecommendViewDelegate(int id) {
        super(id);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // Each call creates a fresh presenter, and viewType plays no part in choosing it.
        return newPresenter(viewType);
    }

    public FightRecommendPresenter newPresenter(int viewType) {
        return new FightRecommendPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_grid;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FightRecommendViewHolder(view);
    }

    @Override
    public boolean isFor(Object model) {
        return model instanceof FightRecommendList;
    }
}
