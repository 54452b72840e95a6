/*
 * Callback pair for system soft keyboard changes; the shown callback passes an int height.
 */
package com.m4399.biule.module.base.emotion.listener;

/**
 * 监听系统键盘的接口
 */
public interface OnSoftKeyboardListener {

    void onSoftKeyboardShown(int height);

    void onSoftKeyboardDismiss();
}
