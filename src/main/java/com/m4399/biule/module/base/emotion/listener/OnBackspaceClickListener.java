/*
 * Callback contract fired when the keyboard's backspace key is tapped.
 */
package com.m4399.biule.module.base.emotion.listener;

/**
 * 点击键盘上的回删按钮的接口
 */
public interface OnBackspaceClickListener {

    void onBackspaceClick();
}
