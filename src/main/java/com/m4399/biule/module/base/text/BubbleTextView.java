/*
 * Makes a short text float away from a view. with takes the anchor view and its parent. The
 * chained setters style the text. bubble adds the text to that parent and plays a one-second
 * animation, after which the text removes itself. The layout rules are RelativeLayout ones keyed
 * on the anchor's id. Direction picks whether the bubble starts at the anchor's top edge and
 * rises, or at its bottom edge and falls.
 */
package com.m4399.biule.module.base.text;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.m4399.biule.app.Biule;
import com.m4399.biule.util.ViewUtils;

/**
 * 自定义冒泡效果
 * 使用：BubbleTextView.with(alignView).bubble();
 */
public class BubbleTextView extends AppCompatTextView {
    private View mAlignView;
    private ViewGroup mParent;
    private Direction mDirection = Direction.ABOVE;

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static BubbleTextView with(View alignView) {
        BubbleTextView bubble = new BubbleTextView(alignView.getContext());
        bubble.mAlignView = alignView;
        // The bubble is added to the anchor's parent so it can be positioned relative to the
        // anchor.
        bubble.mParent = (ViewGroup) ViewUtils.getParentView(alignView);
        return bubble;
    }

    public BubbleTextView textColor(@ColorRes int textColorRes) {
        setTextColor(Biule.getColorResource(textColorRes));
        return this;
    }

    public BubbleTextView text(int textRes) {
        setText(textRes);
        return this;
    }

    public BubbleTextView text(String text) {
        setText(text);
        return this;
    }

    public BubbleTextView direction(Direction direction) {
        mDirection = direction;
        return this;
    }

    public void bubble() {
        addToParent();
        startAnimator();
    }

    private void addToParent() {
        RelativeLayout.LayoutParams bubbleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ABOVE aligns the bubble's top with the anchor's top, and BELOW aligns their bottoms.
        bubbleLayoutParams.addRule(getAlignRule(), mAlignView.getId());
        bubbleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The text size is always 12 scaled pixels.
        setTextSize(12f);
        mParent.addView(this, bubbleLayoutParams);
    }

    private void startAnimator() {
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(BubbleTextView.this, "alpha", 1, 0);
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(BubbleTextView.this, "scaleX", 1, 1.5f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(BubbleTextView.this, "scaleY", 1, 1.5f);

        // Only an end value is given, so the move starts from the current translationY.
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(BubbleTextView.this, "translationY", getTranslationYEnd());

        final AnimatorSet animatorSet = new AnimatorSet();
        // All four run together: the text fades from opaque to clear while it grows to 1.5 times
        // its size and moves.
        animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator).with(translationYAnimator);

        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is detached, then the bubble is removed from the parent, so no view
                // is left behind after each bubble call.
                animation.removeListener(this);
                mParent.removeView(BubbleTextView.this);
            }
        });

        animatorSet.start();
    }

    private int getAlignRule() {
        return Direction.ABOVE == mDirection ? RelativeLayout.ALIGN_TOP : RelativeLayout.ALIGN_BOTTOM;
    }

    private float getTranslationYEnd() {
        // ABOVE moves up by the anchor's top offset plus the text size in pixels. For example, top
        // 200 and text size 36 give -236, which carries the bubble's top 36 pixels above the
        // parent. BELOW moves down by the gap from the anchor's bottom to the parent's bottom,
        // plus the text size.
        return Direction.ABOVE == mDirection ? -(mAlignView.getTop() + getTextSize()) : mParent.getHeight() - mAlignView.getBottom() + getTextSize();
    }

    /**
     * The private constructor means only the two constants exist, and they are compared by
     * identity.
     */
    public static class Direction {
        public static final Direction ABOVE = new Direction(1);
        public static final Direction BELOW = new Direction(3);

        private int value;

        private Direction(int value) {
            this.value = value;
        }
    }
}
