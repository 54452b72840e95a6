/*
 * Bus event asking for a comment's text to be copied; the no-argument form carries value false.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.app.BaseEvent;

public class CommentCopyEvent extends BaseEvent {

    private boolean value;
    public CommentCopyEvent() {
    }

    public CommentCopyEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
