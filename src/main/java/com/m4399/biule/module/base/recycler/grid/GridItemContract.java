/*
 * Pairs the grid's view, which takes a column count and a child item list, with a presenter that
 * binds GridData to it.
 */
package com.m4399.biule.module.base.recycler.grid;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemContract;

import java.util.List;

public interface GridItemContract {
    interface View extends ItemContract.View {
        void setDataSet(List<AdapterItem> items);

        void setSpanCount(int spanCount);
    }

    interface Presenter extends ItemContract.Presenter<View, GridData> {
    }
}
