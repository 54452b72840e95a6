package com.m4399.biule.module.base.image.avatar;

import com.m4399.biule.app.BaseEvent;

/**
 * Event that carries a name and a server time, both fixed at construction.
 */
public class AvatarItem extends BaseEvent {
    private String name;
    private long serverTime;

    public AvatarItem(String name, long serverTime) {
        this.name = name;
        this.serverTime = serverTime;
    }

    public String getName() {
        return name;
    }

    public long getServerTime() {
        return serverTime;
    }
}
