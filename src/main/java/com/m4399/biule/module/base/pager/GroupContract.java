/*
 * Ties a tab group's view to its presenter; the view is also a pager view.
 */
package com.m4399.biule.module.base.pager;

import com.m4399.biule.app.Contract;

/**
 * 一组标签页的契约。
 */
public interface GroupContract {

    interface View<T> extends Contract.View, PagerViewInterface<T> {
    }

    interface Presenter<V extends View> extends Contract.Presenter<V> {
    }
}
