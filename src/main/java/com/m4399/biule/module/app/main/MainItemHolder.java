/*
 * Event that carries a single View, set at construction and read back through getItemView.
 */
package com.m4399.biule.module.app.main;

import android.view.View;

import com.m4399.biule.app.BaseEvent;

/**
 * 携带一个 View 的事件
 */
public class MainItemHolder extends BaseEvent {
    private View itemView;

    public MainItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
