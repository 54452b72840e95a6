/*
 * Image view that fills the offered width and takes its height from the image size given through
 * setDimension. The height is capped at PhotoLayout.MAX_IMAGE_HEIGHT unless that cap is turned
 * off. When the cap cuts the height, onMeasure notifies an optional LongPhotoCallback. On each
 * frame change and layout, the image matrix is rescaled so the drawable covers the content area at
 * one uniform scale.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * width fills the measured width
 * height = width * ImageHeight / ImageWidth
 */
public class FullWidthImageView extends AppCompatImageView {

    public FullWidthImageView(Context context) {
        super(context);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mImageWidth;
    private int mImageHeight;
    private boolean mSetMaxHeight = true;//default reach the max height

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 720 for a 1000x2000 image gives height 1440 before the cap.
        int height = (int) (((float) width / mImageWidth) * mImageHeight);
        int measuredHeight = height;
        if (mSetMaxHeight) {//scale to long image when the height more than MAX_IMAGE_HEIGHT
            measuredHeight = Math.min(height, PhotoLayout.MAX_IMAGE_HEIGHT);
        }
        // Fires only when the cap actually cut the height, not when the natural height equals the
        // cap exactly. It can fire again on every measure pass.
        if (height != PhotoLayout.MAX_IMAGE_HEIGHT && measuredHeight == PhotoLayout.MAX_IMAGE_HEIGHT
                && mLongPhotoCallback != null) {
            mLongPhotoCallback.onLongPhoto();
        }

        setMeasuredDimension(width, measuredHeight);
        // 如果高度超过最大高度 需要scaleType
    }

    private LongPhotoCallback mLongPhotoCallback;

    public void setLongPhotoCallback(LongPhotoCallback longPhotoCallback) {
        mLongPhotoCallback = longPhotoCallback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImageMatrix();//scale the long image to MAX_IMAGE_HEIGHT
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        //scale the long image to MAX_IMAGE_HEIGHT when the width not empty
        recomputeImageMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void recomputeImageMatrix() {
        if (getDrawable() != null) {
            Matrix matrix = getImageMatrix();
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            int imageWidth = getDrawable().getIntrinsicWidth();
            int imageHeight = getDrawable().getIntrinsicHeight();
            float scaleXY;
            // Compares aspect ratios by cross-multiplying. A relatively wider image scales by
            // height, otherwise by width, so the larger scale wins and the drawable covers the
            // whole content area.
            if (imageWidth * availableHeight > availableWidth * imageHeight) {
                scaleXY = (float) availableHeight / (float) imageHeight;
            } else {
                scaleXY = (float) availableWidth / (float) imageWidth;
            }
            matrix.setScale(scaleXY, scaleXY);
            setImageMatrix(matrix);
        }
    }


    public void setDimension(int imageWidth, int imageHeight) {
        // Only an actual size change requests a new layout, which avoids repeated passes for the
        // same image.
        if (mImageWidth != imageWidth || mImageHeight != imageHeight) {
            mImageWidth = imageWidth;
            mImageHeight = imageHeight;
            requestLayout();
        }
    }

    public void setSetMaxHeight(boolean isMaxHeight) {
        mSetMaxHeight = isMaxHeight;
    }

    public interface LongPhotoCallback {
        void onLongPhoto();
    }
}
