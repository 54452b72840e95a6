/*
 * Binds a FightData to its row view as names text, photo and new badge, and on click opens the
 * fight detail screen for that fight's id.
 */
package com.m4399.biule.module.fight;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.fight.detail.FightDetailActivity;

public class FightItemPresenter extends ItemPresenter<FightItemContract.View, FightData>
        implements FightItemContract.Presenter {
    @Override
    protected void onBindItem(FightItemContract.View view, FightData data) {
        getView().bindContent(data.getNames());
        getView().bindPhoto(data.getPhoto());
        getView().bindNew(data.isFresh());
    }

    @Override
    public void onItemClick() {
        FightData data = getItem();
        // The click does nothing when no item is bound or no view is attached.
        if (data != null && getView() != null) {
            int fightId = data.getId();
            FightDetailActivity.start(fightId, getView().getStarter());
        }
    }
}
