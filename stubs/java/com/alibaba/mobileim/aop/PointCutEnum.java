/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop;

/**
 * The places where the app may customise the IM screens.
 */
public enum PointCutEnum {
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
    CHATTING_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT,
    NOTIFICATION_POINTCUT,
    YWSDK_GLOBAL_CONFIG_POINTCUT
}
