/*
 * Binds a theme item by handing its data to the view, which builds a state snapshot and renders
 * it.
 */
package com.m4399.biule.module.user.home.theme.item;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class ThemeItemPresenter extends ItemPresenter<ThemeItemContract.View, ThemeItemData> implements ThemeItemContract.Presenter {
    @Override
    protected void onBindItem(ThemeItemContract.View view, ThemeItemData item) {
        getView().showPhoto(item);
    }

    @Override
    public void onImageClick() {

    }
}
