/*
 * Presenter contract for photo items over PhotoItemView and PhotoEntry, adding a photo-click
 * callback.
 */
package com.m4399.biule.module.base.recycler.photo;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface PhotoItemPresentable extends ItemPresenterInterface<PhotoItemView, PhotoEntry> {
    void onPhotoClick(boolean hasZoomVisible);
}
