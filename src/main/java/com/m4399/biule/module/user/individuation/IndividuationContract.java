/*
 * Pairs the view and presenter contracts for the individuation list. Both are taken unchanged from
 * the shared collection contract.
 */
package com.m4399.biule.module.user.individuation;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface IndividuationContract {
    interface View extends CollectionContract.View {
    }

    interface Presenter extends CollectionContract.Presenter<View> {
    }
}
