/*
 * Typed item-presenter contract that ties TagCellView to TagCellModel and adds no methods.
 */
package com.m4399.biule.module.joke.tag.cell;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface TagCellPresenterInterface extends ItemPresenterInterface<TagCellView, TagCellModel> {
}
