/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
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
