/*
 * Event that carries a name string, set once in the constructor and read through getName.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.BaseEvent;

/**
 * 带名称的事件.
 */
public abstract class KeyedItem extends BaseEvent {
    private String name;

    public KeyedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
