/*
 * Offers two BitmapProvider choices for FrameSequenceDrawable: one shared provider that allocates
 * and recycles ARGB_8888 bitmaps directly, and a factory for providers that borrow from the bitmap
 * pool ImageLoader exposes.
 */
package com.m4399.biule.gifengine;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.m4399.biule.util.ImageLoader;

/**
 * GIF 播放用的位图来源。
 */
public final class GifEngineConfig {

    /**
     * 每次新建位图，交还时回收，用于只播放一张大图的界面。
     */
    private static final FrameSequenceDrawable.BitmapProvider DEFAULT = new FrameSequenceDrawable.BitmapProvider() {
        @Override
        public Bitmap acquireBitmap(int minWidth, int minHeight) {
            return Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void releaseBitmap(Bitmap bitmap) {
            bitmap.recycle();
        }
    };

    private GifEngineConfig() {
    }

    public static FrameSequenceDrawable.BitmapProvider getDefault() {
        return DEFAULT;
    }

    /**
     * 从 Glide 的位图池里借还位图，用于列表中反复出现的动图。
     */
    public static FrameSequenceDrawable.BitmapProvider createBitmapProvider() {
        // The pool is looked up once, when the provider is made, and kept by it.
        final BitmapPool pool = ImageLoader.getBitmapPool();
        return new FrameSequenceDrawable.BitmapProvider() {
            @Override
            public Bitmap acquireBitmap(int minWidth, int minHeight) {
                // getDirty may return a reused bitmap whose old pixels are not cleared; a null
                // result falls back to a new bitmap.
                Bitmap bitmap = pool.getDirty(minWidth, minHeight, Bitmap.Config.ARGB_8888);
                return bitmap != null ? bitmap : Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void releaseBitmap(Bitmap bitmap) {
                // When put returns false the pool did not take the bitmap, so it is recycled here
                // instead.
                if (!pool.put(bitmap)) {
                    bitmap.recycle();
                }
            }
        };
    }
}
