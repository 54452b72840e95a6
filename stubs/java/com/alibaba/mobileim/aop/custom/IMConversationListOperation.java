/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

/**
 * Behaviour of the conversation list.
 */
public class IMConversationListOperation extends BaseAdvice {

    public IMConversationListOperation(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * @return true when the click was handled (otherwise the SDK opens its own chat screen)
     */
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
