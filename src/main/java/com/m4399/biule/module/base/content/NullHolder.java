/*
 * Defines a holder for string-model rows that finds no views and binds nothing, so these rows show
 * their layout unchanged.
 */
package com.m4399.biule.module.base.content;

import android.view.View;

import com.m4399.biule.app.BaseHolder;

/**
 * 啥都不做的Holder
 */
public class NullHolder extends BaseHolder<StringModel> {
    public NullHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // do nothing
    }

    @Override
    public void onInitView() {
        // do nothing
    }

    @Override
    public void onBind(StringModel item) {
        // do nothing
    }
}
