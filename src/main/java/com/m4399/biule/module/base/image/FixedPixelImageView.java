/*
 * Overrides measuring so the height follows the width from the width spec, scaled by a fixed width
 * and height in pixels or, when those are unset, by the drawable's own size. Setting either value
 * requests a new layout.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 按固定像素宽高的比例测量的图片视图：宽度取自父布局，高度按 fixedHeight / fixedWidth 算出。
 * 未设置宽高时按图片本身的比例测量。
 */
public class FixedPixelImageView extends AppCompatImageView {
    private int mFixedWidth;
    private int mFixedHeight;

    public FixedPixelImageView(Context context) {
        super(context);
    }

    public FixedPixelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedPixelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFixedWidth(int fixedWidth) {
        mFixedWidth = fixedWidth;
        requestLayout();
    }

    public void setFixedHeight(int fixedHeight) {
        mFixedHeight = fixedHeight;
        requestLayout();
    }

    public int getFixedWidth() {
        return mFixedWidth;
    }

    public int getFixedHeight() {
        return mFixedHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ratioWidth = mFixedWidth;
        int ratioHeight = mFixedHeight;
        // Both fixed values must be positive; with no drawable, or one without a positive
        // intrinsic size, normal ImageView measuring is used.
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0
                    || getDrawable().getIntrinsicHeight() <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            ratioWidth = getDrawable().getIntrinsicWidth();
            ratioHeight = getDrawable().getIntrinsicHeight();
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. fixed 400 by 300 with width 1080 gives 1080 * 300 / 400 = 810; the height spec is
        // ignored, and a width of 0 gives height 0.
        int height = (int) ((float) width * ratioHeight / ratioWidth);
        setMeasuredDimension(width, height);
    }
}
