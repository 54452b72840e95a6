/*
 * Tag cell view that can also show or hide a delete control.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.module.joke.tag.cell.TagCellView;

public interface TagItemView extends TagCellView {
    void bindDeleteVisibility(boolean visible);
}
