/*
 * Presenter contract for an item with two entries, with one click callback for each.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface EntryPairItemPresentable extends ItemPresenterInterface<EntryPairItemView, EntryPairModel> {
    void onFirstClick();

    void onSecondClick();
}
