/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.ConversationStore;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageSender;
import com.alibaba.mobileim.login.IYWLoginService;

import java.util.HashSet;
import java.util.Set;

/**
 * The IM core of one user: sign-in, conversations, contacts and the blacklist, kept in memory. The
 * kits of this process are the IM service: a message sent to a user reaches that user's kit at
 * once, unless the user has blacklisted the sender. Sending needs a signed-in kit.
 */
public class YWIMCore implements IYWLoginService, IYWContactService, YWMessageSender.Transport {

    /**
     * Error codes: not signed in (or a sign-in without password), blocked by the target.
     */
    public static final int ERROR_NOT_LOGGED_IN = -1;
    public static final int ERROR_BLOCKED = -2;
    static final String NOT_LOGGED_IN = "聊天服务未登录";
    static final String BLOCKED = "对方拒收了你的消息";

    private final String mUserId;
    private final String mAppKey;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ConversationStore mConversations = new ConversationStore(this);
    private final Set<String> mBlacklist = new HashSet<>();
    private IYWContactHeadClickListener mHeadClickListener;
    private volatile boolean mLoggedIn;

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

    public boolean isLoggedIn() {
        return mLoggedIn;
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

    private void answer(final IWxCallback callback, final int code, final String info) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, info);
                }
            }
        });
    }

    // ---- login

    @Override
    public void login(YWLoginParam param, IWxCallback callback) {
        boolean ok = param != null && mUserId.equals(param.getUserId())
                && param.getPassword() != null && param.getPassword().length() > 0;
        mLoggedIn = ok;
        answer(callback, ok ? 0 : ERROR_NOT_LOGGED_IN, "账号或密码错误");
    }

    @Override
    public void logout(final IWxCallback callback) {
        mLoggedIn = false;
        answer(callback, 0, null);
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
        // The contact of the conversation, named as the app's backend handed the user over (no avatar).
        YWConversation conversation = mConversations.getConversationByUserId(userId);
        return conversation == null ? null
                : ((com.alibaba.mobileim.conversation.YWP2PConversationBody) conversation.getConversationBody()).getContact();
    }

    @Override
    public synchronized boolean isBlackContact(String userId, String appKey) {
        return mBlacklist.contains(userId);
    }

    @Override
    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        synchronized (this) {
            mBlacklist.add(userId);
        }
        answer(callback, 0, null);
    }

    @Override
    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        synchronized (this) {
            mBlacklist.remove(userId);
        }
        answer(callback, 0, null);
    }

    // ---- transport

    @Override
    public String getSelfUserId() {
        return mUserId;
    }

    @Override
    public void onSending(YWConversation conversation, YWMessage message) {
        mConversations.onSending(conversation, message);
    }

    @Override
    public void send(YWConversation conversation, YWMessage message, long timeout, IWxCallback callback) {
        if (!mLoggedIn) {
            answer(callback, ERROR_NOT_LOGGED_IN, NOT_LOGGED_IN);
            return;
        }
        YWIMCore target = YWAPI.getIMKitInstance(conversation.getConversationId(), mAppKey).getIMCore();
        if (target.isBlackContact(mUserId, mAppKey)) {
            answer(callback, ERROR_BLOCKED, BLOCKED);
            return;
        }
        ((ConversationStore) target.getConversationService()).receive(YWContactFactory.createAPPContact(mUserId, mAppKey), message);
        answer(callback, 0, null);
    }
}
