/*
 * Event carrying one integer value that is set in the constructor and can be read or replaced
 * later.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.BaseEvent;

/**
 * 带整数值的事件.
 */
public class ValueItem extends BaseEvent {
    private int value;

    public ValueItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
