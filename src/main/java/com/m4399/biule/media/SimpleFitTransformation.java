/*
 * Glide transformation that fits a bitmap into the requested size without enlarging it, except
 * that images taller than MAX_HEIGHT pixels are cut to that height. Tall images are drawn scaled
 * into a pooled bitmap, centered horizontally and aligned to the top so the lower part is cropped;
 * all others go through Glide's fitCenter. Screen size is read once from Biule's display metrics
 * in the constructor and is only logged.
 */
package com.m4399.biule.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.m4399.biule.app.Biule;

import timber.log.Timber;

public class SimpleFitTransformation implements Transformation<Bitmap> {
    private BitmapPool pool;

    private int screenWidth;
    private int screenHeight;

    /**
     * Public and non-final, so any code can change the height limit for transformations run
     * afterwards.
     */
    public static int MAX_HEIGHT = 650;

    public SimpleFitTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public SimpleFitTransformation(BitmapPool pool) {
        this.pool = pool;
        DisplayMetrics dm = Biule.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: "
                    + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        Timber.d("out width: %s, height: %s", outWidth, outHeight);

        Bitmap texture = resource.get();
        final int rawWidth = texture.getWidth();
        final int rawHeight = texture.getHeight();
        // Requested sizes are capped at the raw size, and SIZE_ORIGINAL means the raw size itself.
        final int width = outWidth == Target.SIZE_ORIGINAL ? rawWidth : Math.min(outWidth, rawWidth);
        int height = outHeight == Target.SIZE_ORIGINAL ? rawHeight : Math.min(outHeight, rawHeight);
        boolean beyond = false;
        // Only the raw height is tested, so a raw bitmap of at most 650 rows always takes the
        // fitCenter path.
        if (rawHeight > MAX_HEIGHT) {
            height = MAX_HEIGHT;
            beyond = true;
        }

        Timber.d("screen width: %s, height: %s", screenWidth, screenHeight);
        Timber.d("raw width: %s, height: %s", rawWidth, rawHeight);
        Timber.d("target width: %s, height: %s, beyond: %s", width, height, beyond);

        Bitmap result;
        final Resource<Bitmap> out;
        if (beyond) {
            Bitmap.Config config = texture.getConfig() != null ? texture.getConfig() : Bitmap.Config.ARGB_8888;
            result = pool.get(width, height, config);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, config);
            }
            // Example: raw 500×2000 with a 720×1280 request gives width 500 and height 650; scale
            // is max(1.0, 0.325)=1.0, translateX is 0, and only the top 650 rows land in the
            // result.
            float scale = Math.max(width / (float)rawWidth, height / (float)rawHeight);

            float translateX = (width - rawWidth * scale) / 2.0f;
            RectF targetRect = new RectF(translateX, 0, translateX + rawWidth * scale, 0 + rawHeight * scale);

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(texture, null, targetRect, null);
            out = BitmapResource.obtain(result, pool);
        } else {
            result = TransformationUtils.fitCenter(texture, pool, width, height);
            // fitCenter can hand back the input bitmap; in that case the original resource is
            // returned instead of wrapping the same bitmap a second time.
            if (!texture.equals(result)) {
                out = BitmapResource.obtain(result, pool);
            } else {
                out = resource;
            }
        }

        return out;
    }

    @Override
    public String getId() {
        return "com.m4399.biule.glide.transformation.simple";
    }
}
