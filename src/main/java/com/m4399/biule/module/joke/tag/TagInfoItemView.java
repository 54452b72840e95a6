/*
 * Declares the view calls a tag row needs to show its name and to open the detail screen for a tag
 * id.
 */
package com.m4399.biule.module.joke.tag;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * 标签信息项视图
 */
public interface TagInfoItemView extends ItemView {
    void startTagDetail(int tagId);

    void bindName(String name);
}
