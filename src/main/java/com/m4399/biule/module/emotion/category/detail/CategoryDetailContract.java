/*
 * Pairs the category detail view and presenter on the shared collection contract, adding no
 * methods of their own.
 */
package com.m4399.biule.module.emotion.category.detail;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface CategoryDetailContract {
    interface View extends CollectionContract.View {
    }

    interface Presenter extends CollectionContract.Presenter<CategoryDetailContract.View> {

    }
}
