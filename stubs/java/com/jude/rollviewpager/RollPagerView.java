/*
 * Stand-in for the RollViewPager library (com.jude:rollviewpager), which is not served here.
 * Written from the app's calls only.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager：内部是一个{@link CustomViewPager}，底部叠放一个{@link HintView}
 */
public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * 自动翻页的间隔（毫秒）
     */
    private static final int PLAY_DELAY = 3000;

    /**
     * 指示器分配页数和当前页的方式
     */
    public interface HintViewDelegate {

        void setCurrentPosition(int position, HintView hintView);

        void initView(int length, int gravity, HintView hintView);
    }

    private final CustomViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HintView mHintView;
    private int mHintGravity = Gravity.CENTER_HORIZONTAL;
    private boolean mPlaying;

    private HintViewDelegate mHintViewDelegate = new HintViewDelegate() {
        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView != null) {
                hintView.initView(length, gravity);
            }
        }
    };

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (mPlaying && adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
            }
            if (mPlaying) {
                mHandler.postDelayed(this, PLAY_DELAY);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are passed only to RelativeLayout. The library's own rollviewpager XML
     * attributes, such as play delay and hint gravity, are not read. The delay stays at PLAY_DELAY
     * and the hint gravity at CENTER_HORIZONTAL.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new CustomViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(this);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter && adapter.getCount() > 1) {
            // Start in the middle so the user can swipe back from the first page.
            int realCount = ((LoopPagerAdapter) adapter).getRealCount();
            int middle = adapter.getCount() / 2;
            mViewPager.setCurrentItem(middle - middle % realCount, false);
        }
        onAdapterChanged();
        resume();
    }

    /**
     * 数据变化后重建指示器
     */
    void onAdapterChanged() {
        mHintViewDelegate.initView(getRealCount(), mHintGravity, mHintView);
        mHintViewDelegate.setCurrentPosition(toRealPosition(mViewPager.getCurrentItem()), mHintView);
    }

    /**
     * 设置指示器，替换原有的指示器；指示器须是View
     */
    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_BOTTOM, mViewPager.getId());
            addView((View) hintView, params);
            onAdapterChanged();
        }
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        mHintViewDelegate = delegate;
    }

    /**
     * 设置翻页动画的时长（毫秒）
     */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            field.set(mViewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own animation duration.
        }
    }

    public void setIntercept(boolean intercept) {
        mViewPager.setIntercept(intercept);
    }

    public void setAutofitHeight(boolean autofitHeight) {
        mViewPager.setAutofitHeight(autofitHeight);
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    /**
     * 开始（或继续）自动翻页
     */
    public void resume() {
        mHandler.removeCallbacks(mPlayTask);
        mPlaying = true;
        mHandler.postDelayed(mPlayTask, PLAY_DELAY);
    }

    /**
     * 停止自动翻页
     */
    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mHintViewDelegate.setCurrentPosition(toRealPosition(position), mHintView);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int getRealCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    private int toRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }
}
