/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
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
