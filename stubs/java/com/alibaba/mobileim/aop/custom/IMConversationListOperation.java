/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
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
