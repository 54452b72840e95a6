/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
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
