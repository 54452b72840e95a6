/*
 * Carries a CommentData payload; CommentEditPresenter handles this event by clearing attachments
 * and returning to publish mode.
 */
package com.m4399.biule.module.joke.comment.edit;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.module.joke.comment.CommentData;

public class ReplyInfoEvent extends BaseEvent {
    private CommentData data;

    public ReplyInfoEvent(CommentData data) {
        this.data = data;
    }

    public CommentData getData() {
        return data;
    }
}
