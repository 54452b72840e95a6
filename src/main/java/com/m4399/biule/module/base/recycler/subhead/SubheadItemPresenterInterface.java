/*
 * Binds the generic item presenter contract to SubheadItemView and SubheadItem.
 */
package com.m4399.biule.module.base.recycler.subhead;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface SubheadItemPresenterInterface extends ItemPresenterInterface<SubheadItemView, SubheadItem> {
}
