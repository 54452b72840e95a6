/*
 * Tag cell view contract that adds bindIcon(url) to the methods inherited from the item and
 * tag-info views.
 */
package com.m4399.biule.module.joke.tag.cell;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.joke.tag.TagInfoItemView;

public interface TagCellView extends ItemView, TagInfoItemView {
    void bindIcon(String url);
}
