/*
 * Pairs the pendant list view, which adds a power readout, with its collection-list presenter.
 */
package com.m4399.biule.module.user.individuation.pendant;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface PendantContract {
    interface View extends CollectionContract.View {
        void showPower(String power);
    }

    interface Presenter extends CollectionContract.Presenter<View> {

    }
}
