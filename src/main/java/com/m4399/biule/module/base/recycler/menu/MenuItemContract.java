/*
 * Defines how a menu row's view and presenter talk: the presenter hands the view resource ids,
 * never resolved text or images.
 */
package com.m4399.biule.module.base.recycler.menu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemContract;

/**
 * Contract of a menu item.
 * */

public interface MenuItemContract {
    interface View extends ItemContract.View {
        void bindMenu(@DrawableRes int icon, @StringRes int nameRes);
    }

    interface Presenter extends ItemContract.Presenter<View, MenuEntry> {
    }

}
