/*
 * A SwipeRefreshLayout that can hand its decision on whether the child can still scroll up to a
 * listener; ContentFragment registers itself as that listener.
 */
package com.m4399.biule.module.base.content;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout
 */
public class ContentRefreshLayout extends SwipeRefreshLayout {
    private OnChildScrollUpListener mOnChildScrollUpListener;

    public ContentRefreshLayout(Context context) {
        super(context);
    }

    public ContentRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否积极参与刷新手势。
     *
     * @return Provided by {@link com.m4399.biule.module.base.content.OnChildScrollUpListener OnChildScrollUpListener},
     * Default provided by super.
     */
    @Override
    public boolean canChildScrollUp() {
        // With no listener the stock check is used; an answer of true means the child still
        // scrolls up, so the pull-to-refresh gesture does not start.
        return mOnChildScrollUpListener != null ? mOnChildScrollUpListener.canChildScrollUp()
                : super.canChildScrollUp();
    }

    public OnChildScrollUpListener getOnChildScrollUpListener() {
        return mOnChildScrollUpListener;
    }

    public void setOnChildScrollUpListener(OnChildScrollUpListener onChildScrollUpListener) {
        mOnChildScrollUpListener = onChildScrollUpListener;
    }
}
