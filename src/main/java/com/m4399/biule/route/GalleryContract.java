/*
 * Callback through which a presenter receives a gallery result's request code and file path.
 */
package com.m4399.biule.route;

public interface GalleryContract {
    interface Presenter {
        void onGalleryResult(int requestCode, String path);
    }
}
