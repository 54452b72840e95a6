/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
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
