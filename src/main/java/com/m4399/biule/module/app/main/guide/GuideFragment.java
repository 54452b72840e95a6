/*
 * Shows one of two first-run guides in a full-screen, transparent window that cannot be cancelled.
 * The guide is picked by an int argument under EXTRA_GUIDE: GuidePresenter reads it and calls back
 * onSwipeGuide or onBiuGuide. In the swipe guide, a left fling swaps the left animation for the
 * right one. A later right fling then marks the guide done and dismisses it. In the biu guide,
 * tapping the biu view marks it done and dismisses it. The presenter stores each completion as a
 * preference flag before the window closes.
 */
package com.m4399.biule.module.app.main.guide;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;

public class GuideFragment extends PresenterFragment<GuideViewInterface, GuidePresenter> implements GuideViewInterface, View.OnTouchListener, View.OnClickListener {
    /**
     * Argument key written by newInstance and read by GuidePresenter.onCreate; its value must be
     * GUIDE_SWIPE or GUIDE_BIU, any other value shows no guide.
     */
    public static final String EXTRA_GUIDE = "com.m4399.biule.extra.GUIDE";
    public static final int GUIDE_SWIPE = 1;
    public static final int GUIDE_BIU = 2;

    private ImageView mSwipeLeft;
    private ImageView mSwipeRight;
    private ImageView mBiu;
    private ImageView mBiuGuide;

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_guide;
    }

    @Override
    public void onInit(Bundle arguments) {
        // Without the usual cancel path, the window closes only through the dismiss calls after a
        // finished swipe or a biu click, so a completion flag is always written first.
        setCancelable(false);
    }

    @Override
    public void onFindView() {
        mSwipeLeft = (ImageView) findView(R.id.swipe_left);
        mSwipeRight = (ImageView) findView(R.id.swipe_right);
        mBiu = (ImageView) findView(R.id.biu);
        mBiuGuide = (ImageView) findView(R.id.photo);
    }

    @Override
    public void onInitView(Bundle savedState) {
        // mBiu is the only view given a click listener, and onClick handles only its id.
        mBiu.setOnClickListener(wrap(this));
    }

    @Override
    public void onInitWindow(Window window) {
        // Filling the screen with a transparent background lets the guide images overlay the
        // screen beneath.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onSwipeGuide() {
        // The touch listener is set only in swipe mode, so flings are detected only for that
        // guide.
        getView().setOnTouchListener(this);
        mSwipeLeft.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mSwipeLeft.getDrawable()).start();
    }

    @Override
    public void onBiuGuide() {
        mBiuGuide.setVisibility(View.VISIBLE);
        mBiu.setVisibility(View.VISIBLE);
    }

    /**
     * Gets every touch passed in by onTouch and turns flings into calls to
     * GestureListener.onFling.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureListener());

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes ACTION_DOWN as well, so Android keeps sending the rest of the
        // gesture to this view and the detector can see a whole fling.
        return true;
    }

    public static GuideFragment newInstance(int guide) {
        GuideFragment fragment = new GuideFragment();
        fragment.setArgument(EXTRA_GUIDE, guide);
        return fragment;
    }

    /**
     * Both thresholds are in raw MotionEvent units: 100 pixels of travel and 100 pixels per second
     * of speed.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only mostly horizontal flings count. For example, diffX -150, diffY 40,
                // velocityX -800 passes every check and takes the left-swipe branch; diffX 60
                // fails the distance check.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // A negative diffX means the finger moved left, which moves the guide from
                        // its first animation to its second.
                        if (diffX < 0) {
                            mSwipeLeft.setVisibility(View.GONE);
                            mSwipeRight.setVisibility(View.VISIBLE);
                            ((AnimationDrawable) mSwipeRight.getDrawable()).start();
                        } else {
                            // the right swipe only finishes the guide after the left swipe was shown
                            if (mSwipeLeft.getVisibility() == View.GONE) {
                                mSwipeRight.setVisibility(View.GONE);
                                // The completion flag is stored before dismiss, so the guide is
                                // not marked done unless both swipes happened.
                                getPresenter().finishSwipeGuide();
                                dismiss();
                            }
                        }
                    }
                }

            } catch (Exception exception) {
                // Any exception in the gesture handling is printed and swallowed, so the guide
                // stays open instead of crashing.
                exception.printStackTrace();
            }
            // Returning false has no effect on delivery, because onTouch already returns true for
            // every event.
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biu:
                // As with the swipe guide, the completion flag is written before the window
                // closes.
                getPresenter().finishBiuGuide();
                dismiss();
                break;
            default:
                break;
        }
    }
}
