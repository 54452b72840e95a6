package com.m4399.biule.module.base.recycler.tip;

import com.m4399.biule.module.base.recycler.PaddingItemView;

/**
 * Tip rows take padding too; bindResource binds a photo with or without content.
 */
public interface TipItemView extends PaddingItemView {
    /**
     * Bind tip.
     *
     * @param tip The tip.
     */
    void bindTip(String tip);

    /**
     * Bind resources.
     *
     * @param photo   The photo.
     * @param content The content.
     */
    void bindResource(String photo, String content);

    /**
     * Bind resources.
     *
     * @param photo The photo.
     */
    void bindResource(String photo);
}
