/*
 * Decodes image streams for Glide with SimpleDownsampler choosing the sample size, the bitmap pool
 * from ImageLoader, and Glide's default decode format.
 */
package com.m4399.biule.media;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.m4399.biule.util.ImageLoader;

public class DefaultBitmapDecoder extends StreamBitmapDecoder {
    public DefaultBitmapDecoder() {
        super(new SimpleDownsampler(), ImageLoader.getBitmapPool(), DecodeFormat.DEFAULT);
    }
}
