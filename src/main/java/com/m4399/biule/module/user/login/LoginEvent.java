/*
 * Holds one final flag, set once by the constructor, telling whether the finished login succeeded.
 */
package com.m4399.biule.module.user.login;

/**
 * 登录结束事件，带有登录是否成功。
 */
public class LoginEvent {
    private final boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
