/*
 * Image view that floats back and forth by animating its x and y properties together toward an
 * offset end point. Direction, offsets, duration, delay and repeat mode are plain setters. They
 * are read only when startAnimator first builds the AnimatorSet, so later setter calls do not
 * change a set already built. End points are taken from getX and getY at that moment. stopAnimator
 * cancels the set, and a later start reuses it.
 */
package com.m4399.biule.module.base.image;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FloatImageView extends ImageView {
    // 设置伸缩的方向-- 从左上角开始，逆时针为方向增加
    public static final int FLOAT_DIRECTION_LEFT_TOP = 0;
    public static final int FLOAT_DIRECTION_LEFT_BOTTOM = 1;
    public static final int FLOAT_DIRECTION_RIGHT_TOP = 2;
    //设置伸缩的距离：X轴 Y轴
    private int mYOffset = 30;
    public int mXOffset = 30;
    //设置伸缩的方向
    private int mFloatDirection;
    private boolean mRepeat;
    private ObjectAnimator mAnimator;
    private AnimatorSet mAnimatorSet;
    //设置延迟时间
    private int mDelay;
    // 设置伸缩的速度
    private int duration = 800;

    public FloatImageView(Context context) {
        this(context, null);
    }

    public FloatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // set timer delay
    public void setDelay(int delay) {
        this.mDelay = delay;
    }

    /**
     * Only LEFT_BOTTOM moves down to a larger y. Every other value, including unknown ones, moves
     * up by mYOffset.
     */
    private float getEndYPosition() {
        float position;
        switch (mFloatDirection) {
            case FLOAT_DIRECTION_LEFT_BOTTOM:
                position = getY() + mYOffset;
                break;
            case FLOAT_DIRECTION_LEFT_TOP:
            case FLOAT_DIRECTION_RIGHT_TOP:
            default:
                position = getY() - mYOffset;
                break;
        }
        return position;
    }


    public void setOffset(int xOffset, int yOffset) {
        this.mXOffset = xOffset;
        this.mYOffset = yOffset;
    }

    /**
     * Only RIGHT_TOP moves right; every other value moves left by mXOffset. Example: getX 100 with
     * offset 30 under LEFT_TOP ends at x 70.
     */
    private float getEndXPosition() {
        float position;
        switch (mFloatDirection) {
            case FLOAT_DIRECTION_RIGHT_TOP:
                position = getX() + mXOffset;
                break;
            case FLOAT_DIRECTION_LEFT_TOP:
            case FLOAT_DIRECTION_LEFT_BOTTOM:
            default:
                position = getX() - mXOffset;
                break;
        }
        return position;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFloatDirection(int floatDirection) {
        this.mFloatDirection = floatDirection;
    }

    public void startAnimator() {
        if (mAnimatorSet == null) {
            initAnimatorSet();
        }
        //设置动画执行
        mAnimatorSet.start();

    }

    private void initAnimatorSet() {
        ObjectAnimator floatY = getObjectAnimator("y", getEndYPosition());
        ObjectAnimator floatX = getObjectAnimator("x", getEndXPosition());

        mAnimatorSet = new AnimatorSet();

        // A zero delay leaves the set's default start delay untouched.
        if (mDelay != 0) {
            mAnimatorSet.setStartDelay(mDelay);
        }
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.playTogether(floatY, floatX);
    }

    private ObjectAnimator getObjectAnimator(String type, float floatYPosition) {
        ObjectAnimator floatY = ObjectAnimator.ofFloat(this, type, floatYPosition);
        // Each child repeats forever, so the set never ends on its own and only stopAnimator stops
        // it.
        floatY.setRepeatCount(ObjectAnimator.INFINITE);
        floatY.setRepeatMode(getRepeatMode());
        return floatY;
    }

    private int getRepeatMode() {

        int repeat;
        // REVERSE, the default because mRepeat starts false, swings the view back and forth.
        // RESTART jumps back to the start on each loop.
        if (mRepeat) {
            repeat = ObjectAnimator.RESTART;
        } else {
            repeat = ObjectAnimator.REVERSE;
        }
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.mRepeat = repeat;
    }

    public void stopAnimator() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

}
