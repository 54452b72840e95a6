/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

import java.util.List;

/**
 * The logged-in user's conversations.
 */
public interface IYWConversationService {

    int getAllUnreadCount();

    void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);

    void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);

    /**
     * @return the one-to-one conversation with the user, or null when none exists
     */
    YWConversation getConversationByUserId(String userId);

    YWConversationCreater getConversationCreater();

    List<YWConversation> getConversationList();

    /**
     * Marks every message of the conversation read.
     */
    void markReaded(YWConversation conversation);
}
