/*
 * Defines the contract between a list row presenter for a user entry and its view, which shows a
 * nickname and avatar.
 */
package com.m4399.biule.module.fight.imagepage.item;

import com.m4399.biule.module.base.recycler.ItemContract;

public interface FightImageItemContract {
    interface Presenter extends ItemContract.Presenter<View, FightImageItemData> {
    }

    interface View extends ItemContract.View {

        void bindNickName(String name);

        void loadAvatar(String avatar);
    }
}
