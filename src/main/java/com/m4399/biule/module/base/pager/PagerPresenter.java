package com.m4399.biule.module.base.pager;

import com.m4399.biule.app.BasePresenter;

/**
 * Adds no behaviour; it only ties the view type to PagerViewInterface.
 */
public abstract class PagerPresenter<V extends PagerViewInterface> extends BasePresenter<V> {
}
