/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory conversation service of one user.
 */
public class ConversationStore implements IYWConversationService, YWConversationCreater {

    private final Map<String, YWConversation> mConversations = new LinkedHashMap<>();
    private final List<IYWConversationUnreadChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private final YWMessageSender.Transport mTransport;

    public ConversationStore(YWMessageSender.Transport transport) {
        mTransport = transport;
    }

    @Override
    public synchronized int getAllUnreadCount() {
        int count = 0;
        for (YWConversation conversation : mConversations.values()) {
            count += conversation.getUnreadCount();
        }
        return count;
    }

    @Override
    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public synchronized YWConversation getConversationByUserId(String userId) {
        return mConversations.get(userId);
    }

    @Override
    public YWConversationCreater getConversationCreater() {
        return this;
    }

    @Override
    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<>(mConversations.values());
    }

    @Override
    public void markReaded(YWConversation conversation) {
        boolean changed = conversation.getUnreadCount() > 0;
        conversation.markRead();
        if (changed) {
            for (IYWConversationUnreadChangeListener listener : mListeners) {
                listener.onUnreadChange();
            }
        }
    }

    @Override
    public synchronized YWConversation createConversationIfNotExist(IYWContact contact) {
        YWConversation conversation = mConversations.get(contact.getUserId());
        if (conversation == null) {
            conversation = new YWConversation(contact.getUserId(), YWConversationType.P2P,
                    new YWP2PConversationBody(contact), mTransport);
            mConversations.put(contact.getUserId(), conversation);
        }
        return conversation;
    }
}
