package com.m4399.biule.module.base.image.avatar;

import com.m4399.biule.app.BaseEvent;

/**
 * Event that carries a name and a size, both fixed at construction.
 */
public class AvatarItem extends BaseEvent {
    private String name;
    private long size;

    public AvatarItem(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
