/*
 * Drives one recommended fight tile. On bind it hands the fight's photo to the view, and on click
 * it opens the image detail screen for that fight's id.
 */
package com.m4399.biule.module.fight.detail.recommend.item;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.module.fight.imagepage.FightImageDetailActivity;

public class FightRecommendItemPresenter extends ItemPresenter<FightRecommendItemContract.View, FightData>
        implements FightRecommendItemContract.Presenter {

    @Override
    protected void onBindItem(FightRecommendItemContract.View view, FightData fightItem) {
        getView().loadPhoto(fightItem.getPhoto());
    }

    @Override
    public void onItemClick() {
        FightData item = getItem();
        // With no bound item there is nothing to open, so the click is ignored.
        if (item == null) {
            return;
        }

        FightImageDetailActivity.start(item.getId(), getView().getStarter());
    }
}
