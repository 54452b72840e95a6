/*
 * Combines the app-wide MVP contract with the item presenter and item view interfaces for list
 * rows.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.Contract;

public interface ItemContract {

    interface Presenter<V extends View, M extends AdapterItem>
            extends Contract.Presenter<V>, ItemPresenterInterface<V, M> {
    }

    interface View extends Contract.View, ItemView {
    }

}
