/*
 * Draws an emoji drawable resource as a size-by-size square within text. The drawable is loaded
 * from the stored context on the first getDrawable call and the same instance is returned on every
 * later call, so each span loads its resource only once.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * 表情span
 */
public class EmojiSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int iconRes;
    private final int size;
    private Drawable cachedDrawable;

    EmojiSpan(Context context, @DrawableRes int iconRes, int size) {
        this.context = context;
        this.iconRes = iconRes;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        if (cachedDrawable == null) {
            cachedDrawable = ContextCompat.getDrawable(context, iconRes);
            cachedDrawable.setBounds(0, 0, size, size);
        }
        return cachedDrawable;
    }
}
