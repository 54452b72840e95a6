/*
 * Static helpers that resize a Bitmap with filtering through Bitmap.createScaledBitmap, computing
 * the target size from the source dimensions; the private constructor keeps the class from being
 * instantiated.
 */
package com.m4399.biule.media;

import android.graphics.Bitmap;

@Deprecated
public class BitmapScaler {
    private BitmapScaler() {
    }

    public static Bitmap scaleToWidth(Bitmap source, int width) {
        // Height follows the source aspect ratio, truncated to int: a 400×300 source scaled to
        // width 200 gives 150.
        return Bitmap.createScaledBitmap(source, width, (int) (width / ((float) source.getWidth()) *  source.getHeight()), true);
    }

    public static Bitmap scaleToHeight(Bitmap source, int height) {
        return Bitmap.createScaledBitmap(source, (int) (height / ((float) source.getHeight()) *  source.getWidth()), height, true);
    }

    /**
     * Takes the larger of the two axis ratios so both sides reach at least the target; 200×100
     * into 100×100 uses ratio 1.0 and stays 200×100.
     */
    public static Bitmap scaleToCover(Bitmap source, int width, int height) {
        float scaleWidth = width / ((float) source.getWidth());
        float scaleHeight = height / ((float) source.getHeight());
        float ratio = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
        return Bitmap.createScaledBitmap(source, (int) (source.getWidth() * ratio), (int) (source.getHeight() * ratio), true);
    }

    public static Bitmap scaleToFill(Bitmap source, int width, int height) {
        float scaleHeight = height / ((float) source.getHeight());
        return Bitmap.createScaledBitmap(source, (int) (width / ((float) source.getWidth()) *  source.getWidth()), (int) (scaleHeight * source.getHeight()), true);
    }
}
