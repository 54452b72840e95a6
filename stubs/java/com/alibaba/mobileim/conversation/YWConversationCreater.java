/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * Creates conversations.
 */
public interface YWConversationCreater {

    /**
     * @return the one-to-one conversation with the contact, created when missing
     */
    YWConversation createConversationIfNotExist(IYWContact contact);
}
