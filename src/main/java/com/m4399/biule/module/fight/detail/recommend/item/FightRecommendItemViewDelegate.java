/*
 * Gives the recycler framework what one recommended fight tile needs: the tile layout, a
 * FightRecommendViewItemHolder, and a FightRecommendItemPresenter.
 */
package com.m4399.biule.module.fight.detail.recommend.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FightRecommendItemViewDelegate extends PresenterDelegate {

    public FightRecommendItemViewDelegate(int id) {
        super(id);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        // viewType is ignored, and every call returns a new presenter instance.
        return newPresenter(viewType);
    }

    public FightRecommendItemContract.Presenter newPresenter(int viewType) {
        return new FightRecommendItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_fight_detail_recommend;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FightRecommendViewItemHolder(view);
    }
}
