/*
 * Recycler delegate that inflates the comment layout and a DanmakuViewHolder for every
 * DanmakuComment item.
 */
package com.m4399.biule.module.joke.daily;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class DanmakuDelegate extends BaseViewDelegate {

    public DanmakuDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_daily_comment;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View layoutView) {
        return new DanmakuViewHolder(layoutView);
    }

    /**
     * Uses instanceof, unlike the exact class test for blanks, so any DanmakuComment subclass
     * matches too.
     */
    @Override
    public boolean isFor(Object item) {
        return item instanceof DanmakuComment;
    }
}
