/*
 * Pairs a presenter and a view for the emotion page; neither adds anything to the collection
 * contract.
 */
package com.m4399.biule.module.emotion.page;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface EmotionPageContract {
    interface Presenter extends CollectionContract.Presenter<View> {
    }

    interface View extends CollectionContract.View {
    }
}
