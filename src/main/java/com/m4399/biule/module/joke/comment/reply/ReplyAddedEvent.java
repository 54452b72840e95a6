/*
 * Event carrying a newly posted reply, keyed by the joke id that ReplySaveTask passes as the item
 * key.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.module.base.recycler.KeyedItem;

/**
 * 回复发送成功时发送该类型事件
 */
public class ReplyAddedEvent extends KeyedItem {
    private Reply reply;

    public ReplyAddedEvent(String id, Reply reply) {
        super(id);
        this.reply = reply;
    }

    public Reply getReply() {
        return reply;
    }
}
