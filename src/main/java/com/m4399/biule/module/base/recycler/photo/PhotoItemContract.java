/*
 * Defines the photo row's view and presenter. It also has a separate view that shows an enlarged
 * photo by URL and position.
 */
package com.m4399.biule.module.base.recycler.photo;

import com.m4399.biule.module.base.recycler.ItemContract;

/**
 * Contract of a photo item.
 * */

public interface PhotoItemContract {
    interface View extends ItemContract.View {
        /**
         * Takes the whole Photo, so the view reads the name, size and GIF flag itself.
         */
        void bindPhoto(final Photo photo);

        void setLabel(boolean visible, String label);
    }

    interface Presenter extends ItemContract.Presenter<PhotoItemContract.View, PhotoEntry> {
        /**
         * The flag reports whether the click was a long click.
         */
        void onPhotoClick(boolean large);
    }

    interface ShowBigPhotoView extends ItemContract.View {
        void showBigPhoto(final String url, final int position);
    }
}
