/*
 * Carries the index of a tag chip to remove; TagView posts it on the main bus when the chip's
 * delete icon is tapped.
 */
package com.m4399.biule.module.joke.tag;

import com.m4399.biule.app.BaseEvent;

public class TagDeleteEvent extends BaseEvent {
    private int position;

    public TagDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
