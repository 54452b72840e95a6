/*
 * Event posted when a reply action is chosen, carrying one boolean flag for its listeners.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.app.BaseEvent;

/**
 * 当用户从评论区对回复进行操作的时候发送该类型事件
 */
public class ReplyEvent extends BaseEvent {

    /**
     * ReplyActionFragment posts this with false when its reply option is clicked.
     */
    private boolean replyFlag;

    public ReplyEvent(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public boolean getReplyFlag() {
        return replyFlag;
    }
}
