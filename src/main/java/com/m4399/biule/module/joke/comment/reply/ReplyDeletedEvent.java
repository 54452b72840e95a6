package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.app.BaseEvent;

/**
 * 当回复删除成功后发送该类型事件
 */
public class ReplyDeletedEvent extends BaseEvent {
}
