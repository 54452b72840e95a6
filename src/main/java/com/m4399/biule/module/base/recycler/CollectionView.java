/*
 * A RecyclerView that, while intercept is enabled, asks its nearest ViewPager ancestor on every
 * touch event not to intercept. It also exposes its vertical scroll offset.
 */
package com.m4399.biule.module.base.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * 放在左右滑动的 ViewPager 中的列表，上下滑动时可能和左右滑动存在冲突；因此这里重写 RecyclerView 的
 * dispatchTouchEvent，在开启 intercept 时请求外层的 ViewPager 不拦截事件。
 */
public class CollectionView extends RecyclerView {

    private boolean isIntercept = false;

    public CollectionView(Context context) {
        super(context);
    }

    public CollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getVerticalScrollOffset() {
        // Makes the protected computeVerticalScrollOffset callable from outside.
        return super.computeVerticalScrollOffset();
    }

    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (isIntercept) {
            // 向上查找外层的 ViewPager
            ViewParent viewParent = this;
            // Walks up the parents until it reaches a ViewPager or runs out of parents. When none
            // is found, nothing is requested.
            do {
                viewParent = viewParent.getParent();
            } while ((viewParent != null) && !(viewParent instanceof ViewPager));
            // 请求父View不拦截事件
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The event is dispatched normally in both cases.
        return super.dispatchTouchEvent(e);
    }
}
