/*
 * Declares empty view and presenter contracts for the user fight list, reusing the collection
 * contract as is.
 */
package com.m4399.biule.module.fight.myfight;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface MyFightContract {
    interface View extends CollectionContract.View {

    }

    interface Presenter extends CollectionContract.Presenter<View> {

    }
}
