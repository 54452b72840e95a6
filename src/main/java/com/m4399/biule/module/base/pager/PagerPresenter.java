/*
 * Presenter for paged screens: loading content is redirected to tab creation, and the tabs, or
 * null by default, go to the base presenter's handleResult. It also keeps the selected page index
 * that the view reports, and offers empty hooks for page and visibility changes that subclasses
 * may override.
 */
package com.m4399.biule.module.base.pager;

import com.m4399.biule.module.base.content.ContentPresenter;

/**
 * 分页界面的 Presenter：记录当前选中的页；标签由界面在 onInitAdapter 中给出，
 * 或由子类在 {@link #onCreateTabs()} 中通过 {@link #setTabs(Object)} 交给界面。
 */
public abstract class PagerPresenter<V extends PagerViewInterface<T>, T> extends ContentPresenter<V, T> {
    /**
     * Holds whatever index was last passed to setSelectedPosition, unchecked; it starts at 0
     * before any call.
     */
    private int currentPosition;

    @Override
    protected void loadContent() {
        // Tab creation replaces content loading, so a subclass that overrides onCreateTabs must
        // call setTabs or handleResult itself, or the load never reports a result.
        onCreateTabs();
    }

    /**
     * 默认没有要加载的标签数据，直接以成功结束加载。
     */
    protected void onCreateTabs() {
        handleResult(null);
    }

    /**
     * 把标签交给界面（{@link PagerViewInterface#onLoaded(Object)}）。
     */
    protected void setTabs(T tabs) {
        handleResult(tabs);
    }

    public void setSelectedPosition(int selectedPosition) {
        // No range check is made, so a negative or out-of-range index is kept as given.
        currentPosition = selectedPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 当前页变为 position 时调用。
     */
    public void onPrimaryPageChanged(int position) {
    }

    /**
     * 分页界面对用户可见或不可见时调用。
     */
    public void onVisibilityChanged(V view, boolean visible) {
    }
}
