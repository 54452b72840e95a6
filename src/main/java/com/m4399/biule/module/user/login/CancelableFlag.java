/*
 * Holds a single cancelable boolean, fixed by the constructor and readable only through
 * isCancelable.
 */
package com.m4399.biule.module.user.login;

/**
 * 标识是否可以取消
 */
public class CancelableFlag {
    private boolean cancelable;

    public CancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
