/*
 * Image view that spins endlessly around its rotation property from 0 to 360 degrees at linear
 * speed. start, cancel and end are thin wrappers, and setDuration sets the time for one full turn.
 */
package com.m4399.biule.module.base.image;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class InfiniteRotationImageView extends AppCompatImageView {
    private ObjectAnimator mAnimator;

    public InfiniteRotationImageView(Context context) {
        this(context, null);
    }

    public InfiniteRotationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteRotationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // One full turn per loop, using linear timing.
        mAnimator = ObjectAnimator.ofFloat(InfiniteRotationImageView.this, "rotation", 0, 360);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Duration in milliseconds of one 360-degree turn; without a call, the animator keeps its
     * default.
     */
    public void setDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    public void start() {
        mAnimator.start();
    }

    /**
     * cancel leaves the view at whatever angle it had reached.
     */
    public void cancel() {
        mAnimator.cancel();
    }

    /**
     * end moves the rotation to the animator's final value instead of stopping mid-turn.
     */
    public void end() {
        mAnimator.end();
    }
}
