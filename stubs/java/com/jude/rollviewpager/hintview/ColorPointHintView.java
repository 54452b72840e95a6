/*
 * Stand-in for the RollViewPager library (com.jude:rollviewpager), which is not served here.
 * Written from the app's calls only.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import com.jude.rollviewpager.HintView;

/**
 * 用圆点表示页数的指示器，当前页的点用选中颜色
 */
public class ColorPointHintView extends View implements HintView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mFocusColor;
    private final int mNormalColor;
    private final float mRadius;
    private final float mSpacing;

    private int mLength;
    private int mCurrent;
    private int mGravity = Gravity.CENTER_HORIZONTAL;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    @Override
    public void initView(int length, int gravity) {
        mLength = length;
        mGravity = gravity;
        mCurrent = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mRadius * 2 + mSpacing * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLength <= 0) {
            return;
        }
        float step = mRadius * 2 + mSpacing;
        float total = mLength * mRadius * 2 + (mLength - 1) * mSpacing;
        float startX;
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            startX = mSpacing;
        } else if (horizontal == Gravity.RIGHT) {
            startX = getWidth() - mSpacing - total;
        } else {
            startX = (getWidth() - total) / 2;
        }
        float cy = getHeight() / 2f;
        for (int i = 0; i < mLength; i++) {
            mPaint.setColor(i == mCurrent ? mFocusColor : mNormalColor);
            canvas.drawCircle(startX + mRadius + i * step, cy, mRadius, mPaint);
        }
    }
}
