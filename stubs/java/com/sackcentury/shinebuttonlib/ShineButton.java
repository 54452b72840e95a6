/*
 * Stand-in for the ShineButton library (com.sackcentury.shinebuttonlib), written from the app's
 * callers: a small working checkable shape button.
 */
package com.sackcentury.shinebuttonlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A shape (drawable resource) tinted with the button colour when unchecked and the fill colour
 * when checked. A click toggles it (with a short pop) before the click listener hears of it.
 */
public class ShineButton extends AppCompatImageView {

    private int mBtnColor = Color.GRAY;
    private int mBtnFillColor = Color.RED;
    private boolean mChecked;
    private OnClickListener mListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked, true);
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
        setClickable(true);
    }

    public void setShapeResource(int resId) {
        Drawable shape = ContextCompat.getDrawable(getContext(), resId);
        setImageDrawable(shape == null ? null : shape.mutate());
        applyColor();
    }

    public void setBtnColor(int color) {
        mBtnColor = color;
        applyColor();
    }

    public void setBtnFillColor(int color) {
        mBtnFillColor = color;
        applyColor();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * @param anim true to pop the shape when it becomes checked
     */
    public void setChecked(boolean checked, boolean anim) {
        mChecked = checked;
        applyColor();
        if (anim && checked) {
            ValueAnimator pop = ValueAnimator.ofFloat(1.3f, 1f);
            pop.setDuration(300);
            pop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (Float) animation.getAnimatedValue();
                    setScaleX(scale);
                    setScaleY(scale);
                }
            });
            pop.start();
        }
    }

    private void applyColor() {
        if (getDrawable() != null) {
            getDrawable().setColorFilter(mChecked ? mBtnFillColor : mBtnColor, PorterDuff.Mode.SRC_IN);
            invalidate();
        }
    }
}
