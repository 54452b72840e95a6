/*
 * Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), written from the app's
 * callers: a small working swipe-to-close layout.
 */
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content: a drag that starts at the left edge slides the content right; let
 * go past the threshold and the activity finishes, otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Only the left edge is tracked in this stub; the library also defines right and bottom edges.
     */
    public static final int EDGE_LEFT = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    private static final int EDGE_SIZE_DP = 20;

    /**
     * Told of the swipe's progress.
     */
    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final int mEdgeSize;
    private final int mTouchSlop;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private boolean mEdgeTouched;
    private boolean mDragging;
    private boolean mOverThreshold;
    private float mDownX;

    /**
     * Only a Context constructor exists here; the library also reads XML attributes for edge size,
     * tracked edges and shadows, and this stub has no way to set them.
     */
    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Moves the activity's content into this layout and puts this layout in the window.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    private int getContentWidth() {
        return mContentView == null ? getWidth() : mContentView.getWidth();
    }

    private float getScrollPercent() {
        int width = getContentWidth();
        return mContentView == null || width == 0 ? 0 : mContentView.getTranslationX() / width;
    }

    private void notifyState(int state) {
        float percent = getScrollPercent();
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onScrollStateChange(state, percent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mEdgeTouched = mDownX <= mEdgeSize;
                mDragging = false;
                mOverThreshold = false;
                if (mEdgeTouched) {
                    for (SwipeListener listener : new ArrayList<>(mListeners)) {
                        listener.onEdgeTouch(EDGE_LEFT);
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeTouched && event.getX() - mDownX > mTouchSlop) {
                    mDragging = true;
                    notifyState(STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || !mEdgeTouched || mContentView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                mContentView.setTranslationX(Math.max(0, event.getX() - mDownX));
                notifyState(STATE_DRAGGING);
                if (!mOverThreshold && getScrollPercent() >= DEFAULT_SCROLL_THRESHOLD) {
                    mOverThreshold = true;
                    for (SwipeListener listener : new ArrayList<>(mListeners)) {
                        listener.onScrollOverThreshold();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release speed is ignored here: the library also finishes on a rightward fling
                // below the threshold, while this stub finishes only at 30 percent or more.
                boolean finish = mDragging && getScrollPercent() >= DEFAULT_SCROLL_THRESHOLD;
                mDragging = false;
                mEdgeTouched = false;
                settleTo(finish ? getContentWidth() : 0, finish);
                return true;
            default:
                return true;
        }
    }

    /**
     * Slides the content out to the right and finishes the activity.
     */
    public void scrollToFinishActivity() {
        settleTo(getContentWidth(), true);
    }

    private void settleTo(float target, final boolean finish) {
        if (mContentView == null) {
            if (finish && mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        notifyState(STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofFloat(mContentView.getTranslationX(), target);
        // Settling takes a fixed 200 ms and no shadow or scrim is drawn, unlike the library, which
        // settles through ViewDragHelper and paints both.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mContentView.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyState(STATE_IDLE);
                if (finish && mActivity != null && !mActivity.isFinishing()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }
}
