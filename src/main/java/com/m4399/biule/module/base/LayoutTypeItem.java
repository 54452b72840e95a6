/*
 * Event carrying one integer layout type, set at construction and read through getType.
 */
package com.m4399.biule.module.base;

import com.m4399.biule.app.BaseEvent;

public class LayoutTypeItem extends BaseEvent {
    private int type;

    public LayoutTypeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
