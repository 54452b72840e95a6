/*
 * Stand-in for the SwitchButton library (com.kyleduo.switchbutton), written from the app's callers:
 * a small working switch.
 */
package com.kyleduo.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A rounded track with a round thumb: left and grey when off, right and coloured when on. A click
 * toggles it; the checked-change listener hears every change.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFFFFC832;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mWidth;
    private final int mHeight;
    /**
     * Thumb position: 0 left (off) to 1 right (on).
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mWidth = (int) (44 * density);
        mHeight = (int) (24 * density);
        mThumbPaint.setColor(0xFFFFFFFF);
        setClickable(true);
        setFocusable(true);
        mProgress = isChecked() ? 1 : 0;
    }

    /**
     * @param animate true to slide the thumb, false to move it at once
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mProgress = checked ? 1 : 0;
            invalidate();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The constructor of CompoundButton may call this before the paints exist.
        if (changed && mTrackPaint != null) {
            animateTo(checked ? 1 : 0);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        mTrack.set(left, top, left + width, top + height);
        mTrackPaint.setColor(mProgress > 0.5f ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, radius, radius, mTrackPaint);
        float cx = left + radius + (width - 2 * radius) * mProgress;
        canvas.drawCircle(cx, top + radius, radius - 2, mThumbPaint);
    }
}
