/*
 * Binds a MySubscriptionItem by handing its whole item list to the view as the grid's data set.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class MySubscriptionPresenter extends ItemPresenter<MySubscriptionContract.View, MySubscriptionItem>
        implements MySubscriptionContract.Presenter {
    @Override
    protected void onBindItem(MySubscriptionContract.View view, MySubscriptionItem item) {
        view.setDataSet(item.getItems());
    }
}
