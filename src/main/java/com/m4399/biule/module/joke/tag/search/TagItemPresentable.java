/*
 * Ties the tag item view to this package's TagModel for item presenters.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface TagItemPresentable extends ItemPresenterInterface<TagItemView, TagModel> {
}
