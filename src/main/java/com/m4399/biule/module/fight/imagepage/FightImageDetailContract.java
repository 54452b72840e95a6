/*
 * Names the view and presenter roles of the fight image detail list without adding anything to the
 * collection contract.
 */
package com.m4399.biule.module.fight.imagepage;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface FightImageDetailContract {
    interface View extends CollectionContract.View {

    }

    interface Presenter extends CollectionContract.Presenter<View> {

    }
}
