/*
 * Contract pairing a view that accepts a list of adapter items with a presenter bound to
 * MySubscriptionItem.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemContract;

import java.util.List;

public interface MySubscriptionContract {
    interface View extends ItemContract.View {
        void setDataSet(List<AdapterItem> items);
    }

    interface Presenter extends ItemContract.Presenter<View, MySubscriptionItem> {
    }
}
