/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.aop;

/**
 * The place an advice is bound to; given to the advice when it is made.
 */
public class Pointcut {

    private final PointCutEnum mPointCut;

    public Pointcut(PointCutEnum pointCut) {
        mPointCut = pointCut;
    }

    public PointCutEnum getPointCut() {
        return mPointCut;
    }
}
