/*
 * Declares the view and presenter pair for one entry cell. The View offers calls to set an icon
 * from a URL or from one of two built-in icons, set a title, show or hide a tag, and get the
 * item's Context. The Presenter is typed on that View and on FunctionItem.
 */
package com.m4399.biule.module.app.main.explore.entry;

import android.content.Context;

import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

public interface FunctionContract {
    interface View extends ItemView {
        void bindIcon(String iconUrl);

        void bindMoreIcon(boolean isMore);

        void bindTitle(String title);

        void dismissTag();

        Context getItemContext();

        void showTag(String tag);
    }

    /**
     * Presenter bound to one entry item of type FunctionItem.
     */
    interface Presenter extends ItemPresenterInterface<View, FunctionItem> {
    }
}
