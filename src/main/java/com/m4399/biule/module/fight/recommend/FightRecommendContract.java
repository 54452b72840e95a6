/*
 * Binds the recommend list's presenter and view to the shared collection contracts, adding no
 * methods of their own.
 */
package com.m4399.biule.module.fight.recommend;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface FightRecommendContract {
    interface Presenter extends CollectionContract.Presenter<View> {

    }

    interface View extends CollectionContract.View {

    }
}
