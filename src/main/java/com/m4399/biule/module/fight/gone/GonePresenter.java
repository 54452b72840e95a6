package com.m4399.biule.module.fight.gone;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.fight.Fighter;

/**
 * Shows the sponsor of a gone fight; a click on the sponsor opens the sponsor's home and a click
 * on the photo shows it large.
 */
public class GonePresenter extends ItemPresenter<GoneItemContract.View, GoneItem>
        implements GoneItemContract.Presenter {

    @Override
    protected void onBindItem(GoneItemContract.View view, GoneItem item) {
        view.showFighter(item.getSponsor());
    }

    @Override
    public void onFighterClick() {
        Fighter sponsor = getItem().getSponsor();
        getView().startHome(sponsor.getUserId());
    }

    @Override
    public void onFighterPhotoClick() {
        getView().showBigPhoto(getItem().getSponsor().getPhoto(), 0);
    }
}
