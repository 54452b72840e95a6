/*
 * Marker contract for the category list: neither side adds anything to the generic collection
 * contract.
 */
package com.m4399.biule.module.emotion.category;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface EmotionCategoryContract {
    interface Presenter extends CollectionContract.Presenter<EmotionCategoryContract.View> {
    }

    interface View extends CollectionContract.View {
    }
}
