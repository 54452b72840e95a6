/*
 * Pairs a view and presenter for one function entry cell: the presenter pushes an icon, title and
 * optional tag into the view, which supplies its context for routing.
 */
package com.m4399.biule.module.app.main.explore.page.entry;

import android.content.Context;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

public interface FunctionContract {
    interface View extends ItemView {
        Context getItemContext();

        void bindIcon(String icon);

        void bindMoreIcon(boolean isManageEntry);

        void bindTitle(String title);

        void dismissTag();

        void showTag(String title);
    }

    interface Presenter extends ItemPresenterInterface<View, FunctionItem> {
    }
}
