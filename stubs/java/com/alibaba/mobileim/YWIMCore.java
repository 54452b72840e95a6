/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * No IM server is reachable here: state lives in memory, and sign-in and sending report errors.
 */
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.ConversationStore;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageSender;
import com.alibaba.mobileim.login.IYWLoginService;

/**
 * The IM core of one user: sign-in, conversations and contacts. The server can't be reached, so a
 * sign-in fails and requests that need the server (sending, blacklist changes) report an error;
 * everything else is kept in memory.
 */
public class YWIMCore implements IYWLoginService, IYWContactService, YWMessageSender.Transport {

    /**
     * Error code of requests that need the (unreachable) server.
     */
    public static final int ERROR_NOT_CONNECTED = -1;
    static final String NOT_CONNECTED = "聊天服务器不可用";

    private final String mUserId;
    private final String mAppKey;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ConversationStore mConversations = new ConversationStore(this);
    private IYWContactHeadClickListener mHeadClickListener;

    YWIMCore(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public String getLoginUserId() {
        return mUserId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public IYWConversationService getConversationService() {
        return mConversations;
    }

    public IYWContactService getContactService() {
        return this;
    }

    public IYWLoginService getLoginService() {
        return this;
    }

    private void fail(final IWxCallback callback) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NOT_CONNECTED, NOT_CONNECTED);
            }
        });
    }

    // ---- login

    @Override
    public void login(YWLoginParam param, IWxCallback callback) {
        // The IM server can't be reached.
        fail(callback);
    }

    @Override
    public void logout(final IWxCallback callback) {
        // Never signed in: signing out is done at once.
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    // ---- contacts

    @Override
    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        mHeadClickListener = listener;
    }

    @Override
    public IYWContactHeadClickListener getContactHeadClickListener() {
        return mHeadClickListener;
    }

    @Override
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        // Profiles come from the server; none was ever fetched.
        YWConversation conversation = mConversations.getConversationByUserId(userId);
        return conversation == null ? null
                : ((com.alibaba.mobileim.conversation.YWP2PConversationBody) conversation.getConversationBody()).getContact();
    }

    @Override
    public boolean isBlackContact(String userId, String appKey) {
        // The blacklist lives on the server and was never fetched: nobody is on it.
        return false;
    }

    @Override
    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        // The blacklist lives on the server.
        fail(callback);
    }

    @Override
    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        fail(callback);
    }

    // ---- transport

    @Override
    public String getSelfUserId() {
        return mUserId;
    }

    @Override
    public void send(YWConversation conversation, YWMessage message, long timeout, IWxCallback callback) {
        fail(callback);
    }
}
