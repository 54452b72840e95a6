/*
 * Release cannot be undone, so this belongs where a view drops the drawable for good; other
 * drawables are ignored.
 */
package com.m4399.biule.gifengine;

import android.graphics.drawable.Drawable;

/**
 * 视图换图或回收时，释放上面正在播放的动图。
 */
public final class GifDrawableRecycler {

    private GifDrawableRecycler() {
    }

    /**
     * 是动图时停止播放并交还位图；其他图片不处理。
     */
    public static void recycle(Drawable drawable) {
        if (drawable instanceof FrameSequenceDrawable) {
            ((FrameSequenceDrawable) drawable).release();
        }
    }
}
