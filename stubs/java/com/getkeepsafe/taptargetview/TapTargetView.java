/*
 * Stand-in for the TapTargetView library (com.getkeepsafe.taptargetview), written from the app's
 * callers: a small working highlight overlay.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An overlay over the whole window: a big coloured circle around the target with the title and
 * description, and a target circle over the view. Tapping the target or outside dismisses it.
 */
public class TapTargetView extends View {

    /**
     * Told of taps and of the dismissal.
     */
    public static class Listener {
        /**
         * The target was tapped; dismisses the view.
         */
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        /**
         * Tapped outside the target; dismisses the view.
         */
        public void onTargetCancel(TapTargetView view) {
            view.dismiss(false);
        }

        /**
         * The view is gone.
         */
        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
            // Nothing more happens after a dismissal unless a subclass says so.
        }
    }

    private static final int DEFAULT_OUTER_COLOR = 0xFF3F51B5;

    private final ViewGroup mParent;
    private final TapTarget mTarget;
    private final Listener mListener;
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mDescriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private boolean mDismissed;

    public static TapTargetView showFor(Activity activity, TapTarget target) {
        return showFor(activity, target, null);
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TapTargetView view = new TapTargetView(activity, decor, target, listener);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public TapTargetView(Context context, ViewGroup parent, TapTarget target, Listener listener) {
        super(context);
        mParent = parent;
        mTarget = target;
        mListener = listener == null ? new Listener() : listener;
        mDensity = getResources().getDisplayMetrics().density;
        mOuterPaint.setColor(target.outerCircleColor(context, DEFAULT_OUTER_COLOR));
        mOuterPaint.setAlpha(245);
        mTargetPaint.setColor(Color.WHITE);
        mTitlePaint.setColor(Color.WHITE);
        mTitlePaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        mTitlePaint.setFakeBoldText(true);
        mDescriptionPaint.setColor(Color.WHITE);
        mDescriptionPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    private float[] targetCenter() {
        Rect bounds = mTarget.bounds();
        int[] own = new int[2];
        getLocationOnScreen(own);
        return new float[]{bounds.exactCenterX() - own[0], bounds.exactCenterY() - own[1]};
    }

    private float targetRadius() {
        return mTarget.targetRadiusDp() * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDismissed) {
            return;
        }
        canvas.drawColor(0x66000000);
        float[] center = targetCenter();
        float radius = targetRadius();
        int textWidth = (int) Math.max(1, Math.min(getWidth() - 80 * mDensity, 360 * mDensity));
        StaticLayout title = new StaticLayout(mTarget.title == null ? "" : mTarget.title, mTitlePaint,
                textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        StaticLayout description = mTarget.description == null ? null : new StaticLayout(mTarget.description,
                mDescriptionPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int textHeight = title.getHeight() + (description == null ? 0 : description.getHeight() + (int) (8 * mDensity));

        // The text goes below the target when it is in the upper half, above it otherwise.
        boolean below = center[1] < getHeight() / 2f;
        float textTop = below ? center[1] + radius + 20 * mDensity : center[1] - radius - 20 * mDensity - textHeight;
        float textLeft = Math.max(40 * mDensity, Math.min(center[0] - textWidth / 2f, getWidth() - 40 * mDensity - textWidth));

        float outerRadius = Math.max(radius * 2f,
                (float) Math.hypot(Math.max(Math.abs(textLeft - center[0]), Math.abs(textLeft + textWidth - center[0])),
                        Math.max(Math.abs(textTop - center[1]), Math.abs(textTop + textHeight - center[1]))) + 20 * mDensity);
        canvas.drawCircle(center[0], center[1], outerRadius, mOuterPaint);
        if (mTarget.isTransparentTarget()) {
            mTargetPaint.setAlpha(60);
        } else {
            mTargetPaint.setAlpha(255);
        }
        canvas.drawCircle(center[0], center[1], radius, mTargetPaint);

        canvas.save();
        canvas.translate(textLeft, textTop);
        title.draw(canvas);
        if (description != null) {
            canvas.translate(0, title.getHeight() + 8 * mDensity);
            description.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDismissed) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float[] center = targetCenter();
            double distance = Math.hypot(event.getX() - center[0], event.getY() - center[1]);
            if (distance <= targetRadius()) {
                mListener.onTargetClick(this);
            } else {
                // Any tap outside the target circle cancels here, even one inside the big coloured
                // circle. In the TapTargetView library, a tap inside the outer circle goes to
                // onOuterCircleClick, which does nothing by default, and only a tap outside it
                // cancels.
                mListener.onTargetCancel(this);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Removes the overlay and tells the listener.
     */
    public void dismiss(boolean tappedTarget) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // The overlay is removed at once, with no animation, and the listener is told right away.
        // The library animates the circles out before it removes the view.
        mParent.removeView(this);
        mListener.onTargetDismissed(this, tappedTarget);
    }
}
