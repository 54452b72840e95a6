package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.app.BaseEvent;

/**
 * 当用户点击回复的删除按钮时，发送本类型事件
 */
public class ReplyDeleteEvent extends BaseEvent {
}
