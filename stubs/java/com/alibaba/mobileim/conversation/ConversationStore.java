/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory conversation service of one user: conversations in the order they were last active,
 * the unread listeners, and listeners of any change (the chat screens).
 */
public class ConversationStore implements IYWConversationService, YWConversationCreater {

    private final Map<String, YWConversation> mConversations = new LinkedHashMap<>();
    private final List<IYWConversationUnreadChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> mChangeListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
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
        // latest active first; conversations without messages are not listed
        List<YWConversation> list = new ArrayList<>();
        for (YWConversation conversation : mConversations.values()) {
            if (conversation.getLastestMessage() != null) {
                list.add(0, conversation);
            }
        }
        return list;
    }

    @Override
    public void markReaded(YWConversation conversation) {
        boolean changed = conversation.getUnreadCount() > 0;
        conversation.markRead();
        if (changed) {
            notifyUnreadChange();
        }
    }

    private void notifyUnreadChange() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IYWConversationUnreadChangeListener listener : mListeners) {
                    listener.onUnreadChange();
                }
            }
        });
    }

    /**
     * Told on the main thread when a message joins any conversation.
     */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    private void notifyChange() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : mChangeListeners) {
                    listener.run();
                }
            }
        });
    }

    /**
     * A message this user sent: its conversation moves to the top of the list.
     */
    public synchronized void onSending(YWConversation conversation, YWMessage message) {
        conversation.addMessage(message);
        mConversations.remove(conversation.getConversationId());
        mConversations.put(conversation.getConversationId(), conversation);
        notifyChange();
    }

    /**
     * A message from another user arrives: it joins the conversation with the sender (made when
     * missing), which moves to the top and counts one more unread message.
     */
    public void receive(IYWContact from, YWMessage sent) {
        YWMessage message = new YWMessage(sent.getSubType(), sent.getMessageBody());
        message.setAuthorUserId(from.getUserId());
        message.setSendState(YWMessage.STATE_SENT);
        synchronized (this) {
            YWConversation conversation = createConversationIfNotExist(from);
            conversation.addMessage(message);
            conversation.addUnread();
            mConversations.remove(conversation.getConversationId());
            mConversations.put(conversation.getConversationId(), conversation);
        }
        notifyUnreadChange();
        notifyChange();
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
