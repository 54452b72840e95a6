/*
 * Callback that receives the Emoji object tapped on the emotion keyboard.
 */
package com.m4399.biule.module.base.emotion.listener;

import com.m4399.biule.module.base.emotion.Emoji;

/**
 * 点击键盘上的Emoji的接口
 */
public interface OnEmojiClickListener {

    void onEmojiClick(Emoji emoji);
}
