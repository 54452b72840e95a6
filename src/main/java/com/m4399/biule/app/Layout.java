/*
 * Declares the setup hooks of a page element and a typed findView lookup.
 */
package com.m4399.biule.app;

/**
 * 页面元素
 * 元素的基本生命周期
 */
public interface Layout {

    <T> T findView(int resId);

    void onInitView();

    void onFindView();

    void onInit();
}
