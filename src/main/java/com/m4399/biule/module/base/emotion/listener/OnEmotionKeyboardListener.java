/*
 * Callback pair reporting when the emotion keyboard is shown or dismissed.
 */
package com.m4399.biule.module.base.emotion.listener;

/**
 * 监听表情键盘的接口
 */
public interface OnEmotionKeyboardListener {

    void onEmotionKeyboardShown();

    void onEmotionKeyboardDismiss();
}
