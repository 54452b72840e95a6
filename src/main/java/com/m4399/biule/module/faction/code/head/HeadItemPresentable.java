/*
 * Presenter contract for the head row, adding a callback for the update click.
 */
package com.m4399.biule.module.faction.code.head;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

/**
 * 更新战力项
 */

public interface HeadItemPresentable extends ItemPresenterInterface<HeadItemView, HeadItem> {
    void onUpdateClick();
}
