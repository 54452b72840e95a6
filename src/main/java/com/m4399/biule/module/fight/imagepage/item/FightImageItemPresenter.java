/*
 * Binds a user row by pushing the username and icon URL into its view, and opens that user's home
 * page on click.
 */
package com.m4399.biule.module.fight.imagepage.item;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class FightImageItemPresenter extends ItemPresenter<FightImageItemContract.View, FightImageItemData>
        implements FightImageItemContract.Presenter {

    @Override
    protected void onBindItem(FightImageItemContract.View view, FightImageItemData item) {
        getView().bindNickName(item.getUsername());
        getView().loadAvatar(item.getIcon());
    }

    @Override
    public void onItemClick() {
        FightImageItemData item = getItem();
        // A click can arrive when no item is bound; then nothing happens.
        if (item != null) {
            getView().getRouter().startUserHome(item.getUserId());
        }

    }
}
