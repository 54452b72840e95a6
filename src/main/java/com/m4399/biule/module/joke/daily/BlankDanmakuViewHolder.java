/*
 * View holder for blank danmaku slots; it binds nothing, so the row stays empty.
 */
package com.m4399.biule.module.joke.daily;

import android.view.View;

import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class BlankDanmakuViewHolder extends BaseViewHolder<BlankDanmaku> {

    public BlankDanmakuViewHolder(View itemView) {
        super(itemView);
    }
}
