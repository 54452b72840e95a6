/*
 * Fight list view for the home page; adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.fight.home;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface HomeFightsContract {
    interface View extends RecyclerViewInterface {
    }
}
