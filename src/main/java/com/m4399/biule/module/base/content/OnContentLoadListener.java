/*
 * Receives clicks on the failure and empty states of the load view.
 */
package com.m4399.biule.module.base.content;

/**
 * 内容页面加载瞬间View点击事件回调。
 */
public interface OnContentLoadListener {
    void onContentFailureClick();
    void onContentEmptyClick();
}
