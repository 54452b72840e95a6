/*
 * Shows at most two adapter views starting from mPosition and rebuilds every child through
 * layoutCards on each adapter change or fling. Touches drag the top card, translating and rotating
 * it. On release it either flings the card off screen, when the drag passed a third of the width,
 * or animates it back. outCard moves mPosition forward only after the fling animation ends, then
 * rebuilds and tells the listener. While a fling runs, mAnimating blocks both touches and further
 * flings. The indicator views are looked up by id in the parent and switched by drag direction.
 */
package com.m4399.biule.module.base.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 卡片堆：显示适配器当前位置的卡片（下面垫着下一张），左右拖动卡片把它甩出，
 * 也可由 {@link #outCardLeft()}、{@link #outCardRight()} 直接甩出。
 */
public class SwipeCardLayout extends FrameLayout {
    /**
     * 同时叠放的卡片数。
     */
    private static final int MAX_VISIBLE = 2;
    private static final long ANIMATION_DURATION = 250;
    /**
     * Degrees of rotation reached at a drag of the full width, and the angle used when flinging.
     */
    private static final float MAX_ROTATION = 15f;

    private Adapter mAdapter;
    /**
     * Index of the top card; it may equal getCount once every card is gone, and then no card is
     * shown.
     */
    private int mPosition;
    /**
     * Null when no card exists at mPosition; every gesture and fling checks it first.
     */
    private View mTopCard;
    private OnSwipeListener mListener;

    private int mLeftIndicatorId;
    private int mRightIndicatorId;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Becomes true once a horizontal move passes the touch slop; from then on
     * onInterceptTouchEvent takes the events away from the children.
     */
    private boolean mDragging;
    private boolean mAnimating;
    /**
     * 拖动方向：0 未定，-1 向左，1 向右。
     */
    private int mMoveDirection;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamps a position left past the end of a smaller adapter, for example 5 with a count
            // of 3 becomes 3. A position equal to the count is allowed and shows nothing.
            if (mAdapter != null && mPosition > mAdapter.getCount()) {
                mPosition = mAdapter.getCount();
            }
            layoutCards();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data starts again from the first card.
            mPosition = 0;
            layoutCards();
        }
    };

    public SwipeCardLayout(Context context) {
        this(context, null);
    }

    public SwipeCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    /**
     * 向左拖动时显示的视图（与本视图同在一个父布局中）。
     */
    public void setLeftIndicator(@IdRes int id) {
        mLeftIndicatorId = id;
    }

    /**
     * 向右拖动时显示的视图（与本视图同在一个父布局中）。
     */
    public void setRightIndicator(@IdRes int id) {
        mRightIndicatorId = id;
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering means changes to the old adapter no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // A new adapter always starts at its first card.
        mPosition = 0;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        layoutCards();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * 当前顶部卡片在适配器中的位置。
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 重新绑定当前的卡片。
     */
    public void bindCardView() {
        layoutCards();
    }

    public void outCardLeft() {
        outCard(true, false);
    }

    public void outCardRight() {
        outCard(false, false);
    }

    private void layoutCards() {
        // Removing "in layout" avoids a layout request for each child; a single requestLayout
        // follows at the end.
        removeAllViewsInLayout();
        mTopCard = null;
        hideIndicators();
        if (mAdapter == null) {
            requestLayout();
            return;
        }

        int count = mAdapter.getCount();
        // With count 5 and position 3, last is 4 and cards 4 and 3 are added. With position 4 only
        // card 4 is added. With position 5 the loop does not run and mTopCard stays null.
        int last = Math.min(count, mPosition + MAX_VISIBLE) - 1;
        // The deeper card is added first so the top card is drawn above it.
        for (int i = last; i >= mPosition; i--) {
            // A null convertView means every rebuild asks the adapter for fresh card views.
            View card = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            // FrameLayout params set on the card are kept; any other params are replaced by ones
            // that fill this view.
            LayoutParams lp = params instanceof LayoutParams
                    ? (LayoutParams) params
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(card, -1, lp, true);
            if (i == mPosition) {
                mTopCard = card;
            }
        }
        requestLayout();
        invalidate();
    }

    private void outCard(final boolean left, final boolean byGesture) {
        if (mTopCard == null || mAnimating) {
            return;
        }
        mAnimating = true;
        // The card's position is captured so the callbacks report it, and mPosition moves to
        // exactly one past it.
        final int position = mPosition;
        // Width of this view plus width of the card; for 1080 and 1000 a left fling moves the card
        // to -2080.
        float target = (left ? -1 : 1) * (getWidth() + mTopCard.getWidth());
        mTopCard.animate()
                .translationX(target)
                .rotation(left ? -MAX_ROTATION : MAX_ROTATION)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes this listener from the view's property animator so it does not
                        // run for later animations of the same view.
                        mTopCard.animate().setListener(null);
                        mAnimating = false;
                        mPosition = position + 1;
                        // The rebuild happens before the callbacks, so the listener already sees
                        // the next card and the new getPosition.
                        layoutCards();
                        if (mListener != null) {
                            if (left) {
                                mListener.onSwipeLeftOut(byGesture, position);
                            } else {
                                mListener.onSwipeRightOut(byGesture, position);
                            }
                            // The end is reported after the swipe callback, and only once the
                            // position has reached the adapter's count.
                            if (mAdapter != null && mPosition >= mAdapter.getCount()) {
                                mListener.onAdapterEnd();
                            }
                        }
                    }
                })
                .start();
    }

    private void returnCard() {
        if (mTopCard == null) {
            return;
        }
        // Translation and rotation go back to zero; setListener(null) means no end callback runs
        // for this animation.
        mTopCard.animate()
                .translationX(0)
                .translationY(0)
                .rotation(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(null)
                .start();
        hideIndicators();
        if (mListener != null) {
            mListener.onCardReturn();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mTopCard == null || mAnimating) {
            return false;
        }
        // Only the horizontal distance decides interception; once it passes the slop, the parent
        // is told not to intercept, so its scrolling cannot take over the drag.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                mMoveDirection = 0;
                if (mListener != null) {
                    mListener.onCardDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTopCard == null || mAnimating) {
            return false;
        }
        // Offsets are measured from the down point recorded here or in onInterceptTouchEvent.
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoveDirection = 0;
                if (mListener != null) {
                    mListener.onCardDown();
                }
                // Returning true on DOWN, which arrives here when no child consumed it, keeps the
                // MOVE events coming.
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                mTopCard.setTranslationX(dx);
                mTopCard.setTranslationY(dy);
                // Rotation grows with the drag, so a drag of half the width gives 7.5 degrees; a
                // zero width avoids dividing by zero.
                mTopCard.setRotation(getWidth() == 0 ? 0 : MAX_ROTATION * dx / getWidth());
                int direction = dx < 0 ? -1 : (dx > 0 ? 1 : 0);
                // Indicators and the listener are updated only when the direction changes, not on
                // every move; a dx of 0 keeps the last direction.
                if (direction != 0 && direction != mMoveDirection) {
                    mMoveDirection = direction;
                    showIndicator(direction < 0);
                    if (mListener != null) {
                        mListener.onCardMove(direction < 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    mListener.onCardUp();
                }
                // Only UP can fling. With a width of 900 the drag must pass 300 px, and CANCEL
                // always sends the card back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    // The indicators are hidden here because this path skips returnCard, which
                    // would otherwise hide them.
                    hideIndicators();
                    outCard(dx < 0, true);
                } else {
                    returnCard();
                }
                return true;
            default:
                // Pointer and other actions go to FrameLayout's default handling.
                return super.onTouchEvent(event);
        }
    }

    private void showIndicator(boolean left) {
        setIndicatorVisible(mLeftIndicatorId, left);
        setIndicatorVisible(mRightIndicatorId, !left);
    }

    private void hideIndicators() {
        setIndicatorVisible(mLeftIndicatorId, false);
        setIndicatorVisible(mRightIndicatorId, false);
    }

    private void setIndicatorVisible(int id, boolean visible) {
        // An id of 0 means no indicator was set; the search starts at the parent, so the indicator
        // must sit inside the parent's tree.
        if (id == 0 || !(getParent() instanceof View)) {
            return;
        }
        View indicator = ((View) getParent()).findViewById(id);
        if (indicator != null) {
            indicator.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 卡片堆的回调。
     */
    public interface OnSwipeListener {
        /**
         * 卡片从左边甩出。
         *
         * @param isForce  是否由拖动手势甩出（否则由 {@link #outCardLeft()} 甩出）
         * @param position 卡片在适配器中的位置
         */
        void onSwipeLeftOut(boolean isForce, int position);

        /**
         * Same arguments as onSwipeLeftOut, for a fling to the right.
         */
        void onSwipeRightOut(boolean isForce, int position);

        /**
         * 最后一张卡片已甩出。
         */
        void onAdapterEnd();

        /**
         * Called on a DOWN while a top card exists and no fling is running.
         */
        void onCardDown();

        /**
         * Called on UP or CANCEL of a touch handled by this view, before the card is flung or sent
         * back.
         */
        void onCardUp();

        /**
         * 拖动的卡片回到原位。
         */
        void onCardReturn();

        /**
         * 卡片被拖向左边（left 为 true）或右边。
         */
        void onCardMove(boolean left);
    }
}
