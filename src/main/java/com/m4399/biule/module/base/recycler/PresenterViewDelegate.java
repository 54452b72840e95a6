/*
 * Creates one presenter per view type and connects holder, presenter and item; BaseAdapter calls
 * it the first time each item id is bound.
 */
package com.m4399.biule.module.base.recycler;

public interface PresenterViewDelegate<
        V extends ItemView,
        P extends ItemPresenterInterface<V, T>,
        T extends AdapterItem> {

    P onCreatePresenter(int viewType);

    void onBind(V itemView, P presenter, T item);

    int getViewScene();

    void setCurrentPresenter(P presenter);

}
