/*
 * Empty BaseEvent subclass with a no-argument constructor, for comment deletion.
 */
package com.m4399.biule.module.joke.comment.delete;

import com.m4399.biule.app.BaseEvent;

/**
 * 评论删除事件
 */
public class CommentDeleteBase extends BaseEvent {
    public CommentDeleteBase() {
        super();
    }
}
