/*
 * Glide bitmap transformation that scales an image to cover the requested size while keeping its
 * top edge, centering horizontally when the source is relatively wider. transform fetches a
 * reusable bitmap from the pool, lets cropToSize draw into it, and hands the pooled bitmap back
 * when it went unused.
 */
package com.m4399.biule.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import timber.log.Timber;

/**
 * A {@link com.bumptech.glide.load.Transformation} that crop to the top of image.
 */
public class TopCropTransformation extends BitmapTransformation {

    public TopCropTransformation(Context context) {
        super(context);
    }

    public TopCropTransformation(BitmapPool pool) {
        super(pool);
    }

    @Override
    public String getId() {
        return "TopCrop.com.bumptech.glide.load.resource.bitmap";
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                         int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = pool.get(outWidth, outHeight, config);
        Bitmap transformed = cropToSize(toReuse, toTransform, outWidth, outHeight);

        // The pooled bitmap goes unused when cropToSize returns the source itself; it is then put
        // back in the pool, or recycled if the pool refuses it.
        if (toReuse != null && toReuse != transformed && !pool.put(toReuse)) {
            toReuse.recycle();
        }
        return transformed;
    }

    private Bitmap cropToSize(Bitmap squared, Bitmap source, int width, int height){
        Timber.d("topCrop width: %s, height: %s", width, height);

        Bitmap result = source;
        // 没有 source 或者 source 已经符合目标尺寸。
        if (source == null || (source.getWidth() == width && source.getHeight() == height)) {
            return result;
        }

        float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // source 比目标更宽时按高度缩放并水平居中，否则按宽度缩放并从顶部对齐。
        if (source.getWidth() * height > source.getHeight() * width) {
            scale = (float) height / (float) source.getHeight();
            dx = (width - source.getWidth() * scale) * 0.5f;
        } else {
            // Example: 400×800 into 200×200 compares 80000 with 160000, so the scale is 0.5 by
            // width, giving 200×400 with the top 200 rows kept.
            scale = (float) width / (float) source.getWidth();
        }

        m.setScale(scale, scale);
        // The offset is rounded to whole pixels by adding 0.5 and truncating; dy stays 0, which
        // pins the top edge.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // Pool 中没有可复用的 Bitmap 时新建一个
        if (squared == null) {
            squared = Bitmap.createBitmap(width, height, getConfigOrDefault(source));
        }
        // Copies the source's hasAlpha flag onto the target so an opaque source yields an opaque
        // result.
        TransformationUtils.setAlpha(source, squared);

        new Canvas(squared).drawBitmap(source, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        result = squared;

        return result;
    }

    private static Bitmap.Config getConfigOrDefault(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }
}
