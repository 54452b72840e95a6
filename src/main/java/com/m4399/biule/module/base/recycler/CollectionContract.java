/*
 * Specialises the content contract for lists of AdapterItem, so that a collection view also
 * exposes RecyclerViewInterface.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.module.base.content.ContentContract;

import java.util.List;

public interface CollectionContract {

    interface Presenter<V extends View> extends ContentContract.Presenter<V> {
    }

    interface View extends ContentContract.View<List<AdapterItem>>, RecyclerViewInterface {
    }

}
