/*
 * Presenter contract for one list row: it is bound to a view, told about resume, pause, clicks and
 * visibility changes, and then unbound when its holder is recycled.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.PresenterInterface;

@Deprecated
public interface ItemPresenterInterface<V extends ItemView, T extends AdapterItem>
        extends PresenterInterface<V> {

    // onBind
    void bindView(V view, T item, int position);

    void onResume();

    void onPause();

    void onItemClick();

    void onItemClick(int position);

    void onItemVisible();

    void onItemInvisible();

    void onItemLongClick();

    // onUnBind
    void unbindView();

    void setViewDelegate(PresenterViewDelegate<V, ItemPresenterInterface<V, T>, T> delegate);
}
