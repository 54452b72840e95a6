/*
 * Binds ListData by handing its items to the bound view's showList.
 */
package com.m4399.biule.module.base.recycler.list;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class ListPresenter extends ItemPresenter<ListContract.View, ListData> implements ListContract.Presenter {
    @Override
    protected void onBindItem(ListContract.View view, ListData item) {
        getView().showList(item.getItems());
    }
}
