/*
 * Adds a subscribe-button handler to the generic item presenter contract for TagModel rows.
 */
package com.m4399.biule.module.joke.tag;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface TagItemPresentable extends ItemPresenterInterface<TagItemView, TagModel> {
    void onSubscribeClick();
}
