/*
 * A ViewPager that can size its height to the current page, stop an enclosing ViewPager from
 * taking its touches, and stretch elastically when dragged past its first or last page. On
 * ACTION_DOWN, onInterceptTouchEvent records the finger X and the current item. On each later
 * move, onTouchEvent shifts the pager's own layout by half the finger movement, saving its rest
 * bounds in mRect on the first large shift. On ACTION_UP or ACTION_CANCEL, recoveryPosition slides
 * the pager back and clears that state. Each page selection calls requestLayout, so onMeasure can
 * fit the height to the new page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.TranslateAnimation;

public class CustomViewPager extends ViewPager {

    /**
     * Turns on the elastic edge drag handled in onInterceptTouchEvent and onTouchEvent; off by
     * default.
     */
    private boolean isDamping = false;

    private boolean isIntercept = false;//是否要自定义事件拦截，不想消耗掉事件就改成false

    private boolean isAutofitHeight = false;//viewPager是否要自适应内部view的高度

    /**
     * True while the pager sits at its rest bounds. whetherConditionIsRight clears it and
     * recoveryPosition sets it again; while it is false, small moves also shift the pager.
     */
    private boolean isHandleDefault = true;//是否 对ViewPager的Item看做一个整体，回弹的时候以此整体回弹

    /**
     * Per-event finger movement in pixels that must be exceeded before a drag starts or pushes the
     * elastic shift.
     */
    private static final float SCROLL_DISTANCE = 10;

    /**
     * The pager moves by the finger movement times this factor: a 30 px move shifts it 15 px.
     */
    private static final float RATIO = 0.5f;//滑动阻力大小根据这个因素而定  越大 阻力越小

    /**
     * Rest bounds captured before the first elastic shift; empty means the pager is not shifted.
     */
    private Rect mRect = new Rect();

    /**
     * Overwritten on every handled move, so each changeX is the movement since the last event, not
     * since the finger went down.
     */
    private float preX = 0;

    /**
     * Item shown at ACTION_DOWN; it decides which edge may stretch.
     */
    private int currentPosition = 0;

    public CustomViewPager(Context context) {
        this(context,null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    private void setListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Triggers onMeasure again so that, with auto-fit on, the height follows the newly
                // selected page.
                requestLayout();
            }
        });
    }

    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    public void setAutofitHeight(boolean isAutofitHeight) {
        this.isAutofitHeight = isAutofitHeight;
    }

    public void setDamping(boolean damping) {
        isDamping = damping;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isAutofitHeight) {
            // The current page is measured with the pager's own specs.
            View view = getCurrentPageView();//对当前子View进行测量
            if (view != null) {
                // The current page is measured with the pager's own specs, so under AT_MOST or
                // UNSPECIFIED its measured height becomes the pager's height.
                view.measure(widthMeasureSpec, heightMeasureSpec);
            }
            // From here heightMeasureSpec holds a plain pixel height, not an encoded spec.
            heightMeasureSpec = measureHeight(heightMeasureSpec, view);//计算高度
            setMeasuredDimension(getMeasuredWidth(), heightMeasureSpec);
        }
    }

    /**
     * The child order is not the page order: pages lie side by side, one pager width each, so the
     * current page is the child laid out at its position. Null when that page has no child yet.
     */
    public View getCurrentPageView() {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: with a width of 1080 and item 2, this matches the child whose left edge is
            // 2160.
            if (getChildAt(i).getLeft() == getCurrentItem() * getMeasuredWidth()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * 计算高度
     */
    private int measureHeight(int measureSpec, View view) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int val = View.MeasureSpec.getSize(measureSpec);
        int result;
        // Examples: EXACTLY 600 gives 600; AT_MOST 600 with a child of 800 gives 600; UNSPECIFIED
        // gives 800. With no child the result is 0 unless the mode is EXACTLY.
        if (mode == View.MeasureSpec.EXACTLY) {
            result = val;
        } else {
            result = 0;
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (mode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, val);
            }
        }
        return result;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument overload always jumps straight to the page, with no smooth scroll.
        super.setCurrentItem(item,false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(isIntercept){
            // Walks up to the nearest ancestor ViewPager and asks it not to intercept, so an outer
            // pager cannot take this pager's drags. This runs on every dispatched event.
            ViewParent parent = this;
            do {
                parent = parent.getParent();
            } while (parent != null && !(parent instanceof ViewPager));
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN && isDamping){
            preX = event.getX();
            currentPosition = getCurrentItem();
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isDamping){
            switch (ev.getAction()){
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onTouchActionUp();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A single page can stretch in both directions.
                    if(getAdapter() != null && getAdapter().getCount() == 1){
                        float nowX = ev.getX();
                        float changeX = nowX - preX;//拿到手指的实时移动距离
                        preX = nowX;
                        // Example: changeX 24 exceeds 10, so the pager shifts 12 px. Smaller moves
                        // shift it only after a shift has begun.
                        if(changeX > SCROLL_DISTANCE){
                            whetherConditionIsRight(changeX);
                        }else if(changeX < -SCROLL_DISTANCE){
                            whetherConditionIsRight(changeX);
                        }else if(!isHandleDefault && getLeft() + (int) (changeX * RATIO) != mRect.left){
                            layout(getLeft() + (int) (changeX * RATIO),getTop(),getRight() + (int) (changeX * RATIO),getBottom());
                        }
                    }else if(currentPosition == 0 || (getAdapter() != null && currentPosition == getAdapter().getCount() - 1)){
                        float nowX = ev.getX();
                        float changeX = nowX - preX;//拿到手指的实时移动距离
                        preX = nowX;
                        // The first item stretches only rightward (positive changeX) and the last
                        // only leftward. A single page was handled above.
                        if(currentPosition == 0){
                            if(changeX > SCROLL_DISTANCE){
                                whetherConditionIsRight(changeX);
                            }else if(!isHandleDefault && getLeft() + (int) (changeX * RATIO) >= mRect.left){
                                layout(getLeft() + (int) (changeX * RATIO),getTop(),getRight() + (int) (changeX * RATIO),getBottom());
                            }
                        }else{
                            if(changeX < -SCROLL_DISTANCE){
                                whetherConditionIsRight(changeX);
                            }else if(!isHandleDefault && getRight() + (int) (changeX * RATIO) <= mRect.right){
                                layout(getLeft() + (int) (changeX * RATIO),getTop(),getRight() + (int) (changeX * RATIO),getBottom());
                            }
                        }
                    }
                    break;
            }
        }
        try {
            // ViewPager still receives every event, so normal paging runs alongside the elastic
            // shift.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**记录初始位置，并按阻力系数平移整个ViewPager*/
    private void whetherConditionIsRight(float changeX) {
        // Only the first shift of a drag records the rest bounds; later shifts keep them.
        if(mRect.isEmpty()) mRect.set(getLeft(),getTop(),getRight(),getBottom());
        isHandleDefault = false;
        layout(getLeft() + (int) (changeX * RATIO),getTop(),getRight() + (int) (changeX * RATIO),getBottom());
    }

    private void onTouchActionUp() {
        if(!mRect.isEmpty()) recoveryPosition();
    }

    private void recoveryPosition() {
        // The layout snaps back to rest at once, and the animation starts at the old offset and
        // moves to 0. Example: a pager left 40 px right of rest is drawn at +40 and slides home
        // over 300 ms.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(getLeft() - mRect.left, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        startAnimation(mTranslateAnimation);
        layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
        // Clearing the bounds lets the next drag capture fresh ones, and a repeated ACTION_UP does
        // nothing.
        mRect.setEmpty();
        isHandleDefault = true;
    }
}
