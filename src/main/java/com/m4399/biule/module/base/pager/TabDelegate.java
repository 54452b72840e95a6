package com.m4399.biule.module.base.pager;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

/**
 * 一个标签：标签的名称和它对应的页面。
 */
public interface TabDelegate {

    /**
     * 标签名称的字符串资源。
     */
    @StringRes
    int getNameResId();

    /**
     * 标签上显示的文字。
     */
    CharSequence getName();

    /**
     * 创建该标签对应的页面。
     */
    Fragment onCreateFragment();
}
