/*
 * Ties tip item presenters to TipItemView views and TipItem data.
 */
package com.m4399.biule.module.base.recycler.tip;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface TipItemPresentable extends ItemPresenterInterface<TipItemView, TipItem> {
}
