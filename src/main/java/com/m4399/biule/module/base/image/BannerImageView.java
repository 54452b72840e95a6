/*
 * Image view whose height follows its width at a fixed banner aspect ratio. The constructor reads
 * the banner width and height from styled attributes, defaulting to 720 by 266. onMeasure takes
 * the offered width and scales the height by that ratio.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.m4399.biule.R;

public class BannerImageView extends AppCompatImageView {

    /**
     * 默认图片宽高。
     */
    public static final int DEFAULT_BANNER_WIDTH = 720;
    public static final int DEFAULT_BANNER_HEIGHT = 266;

    /**
     * 图片宽高，默认是{720, 266}。
     */
    private int mBannerWidth;
    private int mBannerHeight;

    public BannerImageView(Context context) {
        this(context, null, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributeSet(context, attrs);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerImageView, 0, 0);
        // Index 1 of the styleable array holds the width and index 0 holds the height.
        mBannerWidth = ta.getInt(1, DEFAULT_BANNER_WIDTH);
        mBannerHeight = ta.getInt(0, DEFAULT_BANNER_HEIGHT);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 360 gives factor 0.5 and height 133; the height spec is ignored.
        float factor = (float) width / mBannerWidth;
        float scaledHeight = factor * mBannerHeight;
        setMeasuredDimension(width, (int) scaledHeight);
    }
}
