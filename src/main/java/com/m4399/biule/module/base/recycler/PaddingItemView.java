/*
 * A row view whose bottom space is set by its presenter through bindPaddingBottom.
 */
package com.m4399.biule.module.base.recycler;

/**
 * 在列表最底部增加一些空白空间的 ItemView
 */
public interface PaddingItemView extends ItemView {
    void bindPaddingBottom(int space);
}
