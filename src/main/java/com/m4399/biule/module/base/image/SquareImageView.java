/*
 * An AppCompatImageView that measures normally and then forces its height to equal its measured
 * width.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形的图片显示
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //设置imageView 为正方形
        int length = getMeasuredWidth();
        // For example, a measured 320x180 becomes 320x320, so the height spec is not applied to
        // the final height.
        setMeasuredDimension(length, length);
    }
}
