/*
 * Moves the bar to a target progress, either at once or through a decelerating ValueAnimator that
 * always counts up from 0. An optional listener hears start, end and cancel. Each call to
 * setProgressAnimator first cancels the previous animator held in mAnimator, and detaching from
 * the window does the same. The mCanceled flag is shared between the animator callbacks so that a
 * cancelled run is not also reported as ended.
 */
package com.m4399.biule.module.base.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 以动画走到目标进度的水平进度条。
 */
public class AnimateHorizontalProgressBar extends ProgressBar {
    /**
     * 需要动画时的时长，毫秒。
     */
    public static final long ANIMATION_DURATION = 800;

    private ValueAnimator mAnimator;
    private long mDuration = ANIMATION_DURATION;
    private AnimateProgressListener mListener;
    /**
     * Set when the running animator is cancelled and cleared before each new animation; it keeps
     * onAnimationEnd from reaching the listener.
     */
    private boolean mCanceled;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar is made determinate so the values passed to setProgress are drawn.
        setIndeterminate(false);
    }

    public void setAnimateProgressListener(AnimateProgressListener listener) {
        mListener = listener;
    }

    /**
     * 设置进度与底色。
     *
     * @param progressRes   进度部分
     * @param backgroundRes 底色部分
     */
    public void setProgressDrawable(@DrawableRes int progressRes, @DrawableRes int backgroundRes) {
        Drawable background = ContextCompat.getDrawable(getContext(), backgroundRes);
        // ClipDrawable shows only the left part of the progress image, in proportion to its level;
        // ProgressBar sets that level from the progress value.
        Drawable progress = new ClipDrawable(ContextCompat.getDrawable(getContext(), progressRes),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, progress});
        // The ids let ProgressBar find the layer to clip by progress, while the background layer
        // stays whole.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        // The value is saved, then set to 0 and back, because setting the same value again may be
        // skipped; the detour makes the new layers pick up the current level.
        int progressValue = getProgress();
        setProgressDrawable(layers);
        setProgress(0);
        setProgress(progressValue);
    }

    /**
     * @param animate 是否以动画走到目标进度；否则直接设置
     */
    public void setAnimated(boolean animate) {
        // A duration of 0 sends setProgressAnimator down its instant path.
        mDuration = animate ? ANIMATION_DURATION : 0;
    }

    /**
     * 走到目标进度。
     *
     * @param end       目标值
     * @param max       最大值
     * @param fromStart true 时进度部分为 end；false 时底色部分为 end（进度部分为 max - end）
     */
    public void setProgressAnimator(int end, int max, boolean fromStart) {
        cancelAnimator();
        setMax(max);

        // The animation starts at 0 rather than at the current progress, and the listener is given
        // 0 as the start.
        final int start = 0;
        // With end 30 and max 100, fromStart true gives 30 and fromStart false gives 70.
        final int target = fromStart ? end : max - end;

        // On the instant path the listener gets start and end one after the other, and never a
        // cancel.
        if (mDuration <= 0) {
            setProgress(target);
            if (mListener != null) {
                mListener.onAnimationStart(start, target);
                mListener.onAnimationEnd(start, target);
            }
            return;
        }

        // Cleared because a previous cancelled run may have left it true.
        mCanceled = false;
        mAnimator = ValueAnimator.ofInt(start, target);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces a boxed Integer, which is unboxed here into setProgress.
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onAnimationStart(start, target);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
                if (mListener != null) {
                    mListener.onAnimationCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator still calls onAnimationEnd after onAnimationCancel, so without
                // this check the listener would hear both.
                if (!mCanceled && mListener != null) {
                    mListener.onAnimationEnd(start, target);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 停止正在进行的动画。
     */
    public void cancelAnimator() {
        // Only a running animator is cancelled, but the reference is dropped either way, so a
        // finished animator is let go too.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mAnimator = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates to a view that is no longer shown; the cancel callback still reaches the
        // listener.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    /**
     * The start and end callbacks receive 0 and the computed target, in both the animated and the
     * instant paths.
     */
    public interface AnimateProgressListener {
        void onAnimationStart(int startProgress, int endProgress);

        void onAnimationEnd(int startProgress, int endProgress);

        void onAnimationCancel();
    }
}
