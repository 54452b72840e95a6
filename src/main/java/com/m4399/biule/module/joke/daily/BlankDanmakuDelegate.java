/*
 * Recycler delegate that renders blank danmaku slots. It uses the blank comment layout and a view
 * holder that binds nothing.
 */
package com.m4399.biule.module.joke.daily;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class BlankDanmakuDelegate extends BaseViewDelegate {

    public BlankDanmakuDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_daily_comment_blank;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View layoutView) {
        return new BlankDanmakuViewHolder(layoutView);
    }

    /**
     * This is an exact class match, so DanmakuComment, being a subclass, is left to
     * DanmakuDelegate.
     */
    @Override
    public boolean isFor(Object item) {
        return item.getClass() == BlankDanmaku.class;
    }
}
