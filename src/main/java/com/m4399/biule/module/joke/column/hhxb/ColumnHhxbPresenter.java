/*
 * Binds an hhxb row by handing the item's whole list to the view, which shows it in its own nested
 * list.
 */
package com.m4399.biule.module.joke.column.hhxb;

import com.m4399.biule.module.base.recycler.ItemPresenter;

/**
 * 专栏哈哈笑报数据的 Presenter。
 */
public class ColumnHhxbPresenter extends ItemPresenter<ColumnHhxbContract.View, ColumnHhxbData>
        implements ColumnHhxbContract.Presenter {

    @Override
    protected void onBindItem(ColumnHhxbContract.View view, ColumnHhxbData item) {
        getView().setDataSet(item.getItems());
    }
}
