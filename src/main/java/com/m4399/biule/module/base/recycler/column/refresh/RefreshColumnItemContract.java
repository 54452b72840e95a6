/*
 * Interfaces for refresh column rows: the presenter binds a RefreshColumnItem, and the view sets
 * name and icon resources and starts or stops its refresh animation.
 */
package com.m4399.biule.module.base.recycler.column.refresh;

import com.m4399.biule.module.base.recycler.ItemContract;

/**
 * Contract of clickable column item.
 */
public interface RefreshColumnItemContract {
    interface Presenter extends ItemContract.Presenter<View, RefreshColumnItem> {
    }

    interface View extends ItemContract.View {
        void startRefreshing();

        void stopRefreshing();

        void setName(int nameRes);

        void setIcon(int iconRes);
    }
}
