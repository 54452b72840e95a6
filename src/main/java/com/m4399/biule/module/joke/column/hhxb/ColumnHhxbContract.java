/*
 * Pairs the hhxb row's presenter, which binds a ColumnHhxbData, with a view that only needs to
 * accept that row's list of adapter items.
 */
package com.m4399.biule.module.joke.column.hhxb;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemContract;

import java.util.List;

/**
 * 专栏哈哈笑报的 Contract。
 */
public interface ColumnHhxbContract {
    interface Presenter extends ItemContract.Presenter<View, ColumnHhxbData> {
    }

    interface View extends ItemContract.View {
        void setDataSet(List<AdapterItem> items);
    }
}
