/*
 * Declares the favorites screen's view and presenter as group pager contracts whose data type is
 * Void.
 */
package com.m4399.biule.module.app.collection;

import com.m4399.biule.module.base.pager.GroupContract;

/**
 * 收藏首页的约定
 */
public interface CollectionContract {
    interface View extends GroupContract.View<Void> {
    }

    interface Presenter extends GroupContract.Presenter<View> {
    }
}
