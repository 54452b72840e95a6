/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.conversation;

/**
 * Told when the total unread count changes.
 */
public interface IYWConversationUnreadChangeListener {

    void onUnreadChange();
}
