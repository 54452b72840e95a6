package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.m4399.biule.app.BaseEvent;

/**
 * 哈哈笑爆点击评论事件
 */
public class HhxbCommentEvent extends BaseEvent {
}
