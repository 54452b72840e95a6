/*
 * Pairs the view and presenter roles for one theme grid cell: the view renders a ThemeItemData,
 * the presenter reacts to image clicks.
 */
package com.m4399.biule.module.user.home.theme.item;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

interface ThemeItemContract {
    interface View extends ItemView {
        void showPhoto(ThemeItemData data);
    }

    interface Presenter extends ItemPresenterInterface<View, ThemeItemData> {
        void onImageClick();
    }
}
