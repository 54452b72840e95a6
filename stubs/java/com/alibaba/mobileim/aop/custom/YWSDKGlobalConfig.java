/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

/**
 * Global switches of the SDK. Each method's result here is the SDK's own choice.
 */
public class YWSDKGlobalConfig extends BaseAdvice {

    public YWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * @return true to show the unread count on the launcher icon
     */
    public boolean enableShortcutBadger() {
        return true;
    }

    /**
     * @return true to track read / unread state of messages
     */
    public boolean enableMsgReadStatus() {
        return false;
    }
}
