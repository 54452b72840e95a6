/*
 * Binds a PhotoEntry's photo and optional label to the view. A click on the image or on the row
 * reports the entry's event and opens its target URL through the view.
 */
package com.m4399.biule.module.base.recycler.photo;

import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.module.base.recycler.ItemPresenter;

public class PhotoPresenter extends ItemPresenter<PhotoItemContract.View, PhotoEntry> implements PhotoItemContract.Presenter {
    @Override
    protected void onBindItem(PhotoItemContract.View view, PhotoEntry item) {
        view.bindPhoto(item.getPhoto());
        // The label shows only when it is non-empty; it is passed either way.
        view.setLabel(!StringUtils.isEmpty(item.getLabel()), item.getLabel());
    }

    @Override
    public void onPhotoClick(boolean withLongClick) {
        // The click of photo is equal to the item click.
        onItemClick();
    }

    @Override
    public void onItemClick() {
        UmengAnalytics.reportUmengEvent(getItem().getUmengEvent());
        // Unlike the menu presenter, this has no login check, and it opens the URL through the
        // view rather than the router.
        getView().startUrl(getItem().getTargetUrl());
    }
}
