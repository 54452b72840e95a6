/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

/**
 * Kinds of conversations.
 */
public enum YWConversationType {
    P2P,
    Tribe,
    Custom
}
