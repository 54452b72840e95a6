/*
 * Contract the menu presenter uses to drive the menu bar: clearing the selection, selecting a
 * menu, and flagging unread items.
 */
package com.m4399.biule.module.base.menu;

import com.m4399.biule.app.Contract;

public interface MenuContact {
    interface View extends Contract.View {
        void unselectAllMenus();

        void selectFirstMenu();

        void selectMenu(String tag);

        void showUnread(String tag, int count);
    }
}
