/*
 * Carries the source key and clicked position of a refresh column; RefreshColumnItemPresenter
 * posts it on the main bus.
 */
package com.m4399.biule.module.base.recycler.column.refresh;

import com.m4399.biule.app.BaseEvent;

/**
 * 栏目刷新事件。
 */
public class RefreshColumnEvent extends BaseEvent {
    private String sourceKey;
    private int position;

    public RefreshColumnEvent(String sourceKey, int position) {
        this.sourceKey = sourceKey;
        this.position = position;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public int getPosition() {
        return position;
    }
}
