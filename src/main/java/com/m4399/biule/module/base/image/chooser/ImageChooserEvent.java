/*
 * Carries the Uri of a chosen image to subscribers of the main bus.
 */
package com.m4399.biule.module.base.image.chooser;

import android.net.Uri;

public class ImageChooserEvent {
    private Uri mUri;

    public ImageChooserEvent(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }
}
