/*
 * Ties the item presenter contract to ColumnItemView views and ColumnItem data.
 */
package com.m4399.biule.module.base.recycler.column;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface ColumnItemPresentable extends ItemPresenterInterface<ColumnItemView, ColumnItem> {
}
