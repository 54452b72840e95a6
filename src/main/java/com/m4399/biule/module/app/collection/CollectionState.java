/*
 * Event holding an enabled flag and a position, both set once in the constructor and then only
 * read through getters.
 */
package com.m4399.biule.module.app.collection;

import com.m4399.biule.app.BaseEvent;

public class CollectionState extends BaseEvent {
    private boolean enabled;
    private int position;

    public CollectionState(boolean enabled, int position) {
        this.enabled = enabled;
        this.position = position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPosition() {
        return position;
    }
}
