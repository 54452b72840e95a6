package com.m4399.biule.module.base.recycler.photo;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * One bound Photo per row.
 */
public interface PhotoItemView extends ItemView {
    /**
     * Bind photo to view.
     *
     * @param photo The photo.
     */
    void bindPhoto(Photo photo);
}
