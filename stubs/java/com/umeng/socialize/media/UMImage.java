/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: a URL or a drawable resource.
 */
public class UMImage {

    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }

    @Override
    public String toString() {
        return mUrl != null ? mUrl : "res:" + mResId;
    }
}
