/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.conversation.YWConversationFragment;
import com.alibaba.mobileim.login.IYWLoginService;

/**
 * One IM user's kit: the core services plus the chat screens.
 */
public class YWIMKit {

    private final YWIMCore mCore;

    YWIMKit(YWIMCore core) {
        mCore = core;
    }

    public YWIMCore getIMCore() {
        return mCore;
    }

    public String getUserId() {
        return mCore.getLoginUserId();
    }

    public IYWConversationService getConversationService() {
        return mCore.getConversationService();
    }

    public IYWContactService getContactService() {
        return mCore.getContactService();
    }

    public IYWLoginService getLoginService() {
        return mCore.getLoginService();
    }

    /**
     * @return the chat screen with the user, as a fragment
     */
    public Fragment getChattingFragment(String targetUserId, String appKey) {
        // The target is a contact of the same app as this kit.
        return ChattingFragment.newInstance(getUserId(), targetUserId, mCore.getAppKey());
    }

    /**
     * @return the conversation list, as a fragment
     */
    public Fragment getConversationFragment() {
        return YWConversationFragment.newInstance(getUserId(), mCore.getAppKey());
    }

    /**
     * @return an intent for the SDK's own chat screen with the user
     */
    public Intent getChattingActivityIntent(String targetUserId, String appKey) {
        Context context = YWAPI.getApplication();
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(ChattingFragment.EXTRA_SELF_USER_ID, getUserId());
        intent.putExtra(ChattingFragment.EXTRA_TARGET_USER_ID, targetUserId);
        intent.putExtra(ChattingFragment.EXTRA_APP_KEY, mCore.getAppKey());
        return intent;
    }
}
