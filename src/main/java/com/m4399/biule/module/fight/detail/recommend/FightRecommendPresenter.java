/*
 * Binds a recommendation list to its row view and hands the view at most ten items.
 */
package com.m4399.biule.module.fight.detail.recommend;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class FightRecommendPresenter
        extends ItemPresenter<FightRecommendContract.View, FightRecommendList>
        implements FightRecommendContract.Presenter {

    @Override
    protected void onBindItem(FightRecommendContract.View view, FightRecommendList fightRecommendList) {

        // With no item list, setDataSet is not called and the view keeps whatever it was given
        // before.
        if (fightRecommendList.getItems() == null) {
            return;
        }

        final int FIGHT_DETAIL_RECOMMEND_VOLUME = 10;
        // Example: 14 items give subList(0, 10), which is a view of the first ten backed by the
        // original list. Seven items are passed through whole.
        if (fightRecommendList.getItems().size() > FIGHT_DETAIL_RECOMMEND_VOLUME) {
            getView().setDataSet(fightRecommendList.getItems().subList(0, FIGHT_DETAIL_RECOMMEND_VOLUME));
        } else {
            getView().setDataSet(fightRecommendList.getItems());
        }
    }
}
