/*
 * Holds, with no setters, what GifDrawableLoader needs: the Context handed to Glide, the URL to
 * download, and the BitmapProvider passed on to the FrameSequenceDrawable it builds.
 */
package com.m4399.biule.media;

import android.content.Context;

import com.m4399.biule.gifengine.FrameSequenceDrawable;

public class GifRequest {
    private FrameSequenceDrawable.BitmapProvider bitmapProvider;

    private String url;
    private Context context;

    public GifRequest(Context context, String url, FrameSequenceDrawable.BitmapProvider bitmapProvider) {
        this.context = context;
        this.url = url;
        this.bitmapProvider = bitmapProvider;

    }

    public Context getContext(){
        return context;
    }

    public String getUrl(){
        return url;
    }

    public FrameSequenceDrawable.BitmapProvider getBitmapProvider() {
        return bitmapProvider;
    }
}
