/*
 * A menu entry that pairs a drawable icon with a string resource name through the EntryItem
 * constructors.
 */
package com.m4399.biule.module.base.recycler.menu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.entry.EntryItem;

/**
 * Item for menu.
 * */

public class MenuEntry extends EntryItem {
    public MenuEntry() {
        super();
    }

    public MenuEntry(@DrawableRes int icon, @StringRes int nameRes) {
        super(icon, nameRes);
    }
}
