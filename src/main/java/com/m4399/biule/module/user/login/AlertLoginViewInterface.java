/*
 * View contract that adds a way to relabel the alert dialog's ignore button.
 */
package com.m4399.biule.module.user.login;

import android.support.annotation.StringRes;

/**
 * 授权登录视图接口
 */
public interface AlertLoginViewInterface extends AuthorizeLoginViewInterface {
    void setIgnoreText(@StringRes int resId);
}
