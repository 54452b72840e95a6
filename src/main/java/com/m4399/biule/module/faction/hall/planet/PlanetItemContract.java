/*
 * Contract between a member row's presenter and its view holder: the presenter works out the rank
 * text and the avatar URL, then hands every display value to addItem in one call.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.user.verify.VerifiedInfo;

public interface PlanetItemContract {
    interface View extends ItemView {
        void addItem(String rank, String avatar, String username,
                     String week, VerifiedInfo verifyInfo);
    }

    interface presenter extends ItemPresenterInterface<View, PlanetItem> {
    }
}
