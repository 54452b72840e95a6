/*
 * Holds the items shown in a nested grid plus its column count, which GridPresenter passes to the
 * grid view when binding.
 */
package com.m4399.biule.module.base.recycler.grid;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemList;

import java.util.List;

public class GridData extends ItemList<AdapterItem> {
    /**
     * Defaults to one column, which both the no-argument and the items-only constructors keep.
     */
    private int spanCount = 1;

    public GridData() {
    }

    public GridData(int spanCount) {
        this.spanCount = spanCount;
    }

    public GridData(List<AdapterItem> items) {
        super(items);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
