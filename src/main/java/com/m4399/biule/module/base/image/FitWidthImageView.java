/*
 * Image view that keeps the width offered by its parent and derives its height from the drawable's
 * aspect ratio. Without a drawable it measures normally.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 针对父控件进行图片宽度适配
 */
public class FitWidthImageView extends ImageView {

    public FitWidthImageView(Context context) {
        super(context);
    }

    public FitWidthImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 with a 150x100 drawable gives factor 2 and height 200; the height
            // spec is ignored.
            float factor = (float) originalWidth / (float) d.getIntrinsicWidth() ;
            int height = (int) (d.getIntrinsicHeight() * factor);
            setMeasuredDimension(originalWidth, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
