/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A conversation: its peer, its messages and its unread count.
 */
public class YWConversation {

    private final String mConversationId;
    private final YWConversationType mType;
    private final YWConversationBody mBody;
    private final List<YWMessage> mMessages = new CopyOnWriteArrayList<>();
    private final YWMessageSender mSender;
    private int mUnreadCount;

    YWConversation(String conversationId, YWConversationType type, YWConversationBody body,
                   YWMessageSender.Transport transport) {
        mConversationId = conversationId;
        mType = type;
        mBody = body;
        mSender = new YWMessageSender(this, transport);
    }

    public String getConversationId() {
        return mConversationId;
    }

    public YWConversationType getConversationType() {
        return mType;
    }

    public YWConversationBody getConversationBody() {
        return mBody;
    }

    public YWMessageSender getMessageSender() {
        return mSender;
    }

    public List<YWMessage> getMessages() {
        return Collections.unmodifiableList(mMessages);
    }

    public YWMessage getLastestMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    void addMessage(YWMessage message) {
        mMessages.add(message);
    }

    void markRead() {
        mUnreadCount = 0;
    }

    void addUnread() {
        mUnreadCount++;
    }
}
