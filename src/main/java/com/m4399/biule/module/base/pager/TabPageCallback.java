/*
 * Declares the three selection notifications that TabPage also has, for presenters.
 */
package com.m4399.biule.module.base.pager;

/**
 * 标签页的 Presenter 从其页面转来的选中回调。
 */
public interface TabPageCallback {

    void onPageSelected();

    void onPageUnselected();

    void onPageReselected();
}
