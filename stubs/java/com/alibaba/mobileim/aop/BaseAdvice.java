/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.aop;

/**
 * Base of every advice: remembers its pointcut.
 */
public abstract class BaseAdvice {

    private final Pointcut mPointcut;

    protected BaseAdvice(Pointcut pointcut) {
        mPointcut = pointcut;
    }

    public Pointcut getPointcut() {
        return mPointcut;
    }
}
