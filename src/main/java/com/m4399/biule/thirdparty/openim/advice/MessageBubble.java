/*
 * Holds a pair of drawable ids, one for received messages and one for sent ones. ChatUiAdvice
 * looks them up by message subtype and stores -1 in both for custom messages.
 */
package com.m4399.biule.thirdparty.openim.advice;

import android.support.annotation.DrawableRes;

/**
 * 消息对应的气泡
 */
public class MessageBubble {
    /**
     * 左侧气泡(接受信息时使用)
     */
    @DrawableRes
    private int leftResId;
    /**
     * 右侧气泡(发出信息时使用的气泡)
     */
    @DrawableRes
    private int rightResId;

    public MessageBubble(int leftResId, int rightResId) {
        this.leftResId = leftResId;
        this.rightResId = rightResId;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public int getRightResId() {
        return rightResId;
    }
}
