/*
 * Binds the collected emotions view and presenter to the shared collection contract without adding
 * methods.
 */
package com.m4399.biule.module.emotion.collection;

import com.m4399.biule.module.base.recycler.CollectionContract;

/**
 * 收藏的表情列表
 */
public interface CollectedEmotionsContract {
    interface View extends CollectionContract.View {

    }

    interface Presenter extends CollectionContract.Presenter<CollectedEmotionsContract.View> {
    }
}
