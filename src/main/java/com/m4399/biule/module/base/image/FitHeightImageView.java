/*
 * Image view that keeps the height offered by its parent and sets its width to match the
 * drawable's aspect ratio. Without a drawable it falls back to normal measuring.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 相对父控件适配图片高度
 */
public class FitHeightImageView extends ImageView {

    public FitHeightImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example: height 200 with a 100x50 drawable gives factor 4 and width 400.
            float factor = (float) originalHeight / (float) d.getIntrinsicHeight() ;
            int width = (int) (d.getIntrinsicWidth() * factor);
            setMeasuredDimension(width, originalHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
