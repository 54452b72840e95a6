/*
 * Presenter for the head row; binding sets nothing on the view and the update click does nothing.
 */
package com.m4399.biule.module.faction.code.head;

import com.m4399.biule.module.base.recycler.ItemPresenter;

/**
 * 更新战力
 */

public class HeadItemPresenter extends ItemPresenter<HeadItemView, HeadItem> implements HeadItemPresentable {

    @Override
    protected void onBindItem(HeadItemView view, HeadItem item) {
    }

    @Override
    public void onUpdateClick() {

    }
}
