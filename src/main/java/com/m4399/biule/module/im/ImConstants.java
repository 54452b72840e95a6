/*
 * Holds the preference key that records that the chat emotion guide was shown.
 */
package com.m4399.biule.module.im;

public final class ImConstants {
    /**
     * 已展示过聊天页表情展开引导
     */
    public static final String EMOTION_GUIDE_KEY = "im.chat.emotionGuide";
}
