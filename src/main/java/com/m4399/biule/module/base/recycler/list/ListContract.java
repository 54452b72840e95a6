/*
 * Pairs a list view that displays a set of adapter items with a presenter that binds ListData to
 * it.
 */
package com.m4399.biule.module.base.recycler.list;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

import java.util.List;

/**
 * Contract for Item List.
 */
public interface ListContract {
    interface View extends ItemView {
        void showList(List<AdapterItem> dataSet);
    }

    interface Presenter extends ItemPresenterInterface<View, ListData> {
    }
}
