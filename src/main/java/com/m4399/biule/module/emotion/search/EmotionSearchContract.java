/*
 * Binds the search presenter and view to the generic collection contract without adding members of
 * their own.
 */
package com.m4399.biule.module.emotion.search;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface EmotionSearchContract {
    interface Presenter extends CollectionContract.Presenter<View> {
    }

    interface View extends CollectionContract.View {
    }
}
