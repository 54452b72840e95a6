/*
 * Presenter and view interfaces for column rows: the presenter binds a ColumnItem, and
 * ColumnViewHolder implements the view, which sets the name, icon, more marker, bottom margin and
 * enabled state.
 */
package com.m4399.biule.module.base.recycler.column;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.recycler.ItemContract;

public interface ColumnItemContract {
    interface Presenter extends ItemContract.Presenter<View, ColumnItem> {
    }

    interface View extends ItemContract.View {
        void bindName(String name);

        void bindNameResource(String resIdentity);

        void bindIcon(@DrawableRes int iconRes);

        void showMore(boolean more);

        void setMargainBottom(int margainBottom);

        void setEnable(boolean enable);
    }
}
