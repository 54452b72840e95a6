/*
 * Replaces the click on a conversation-list item: it logs an analytics event with a feature
 * parameter, then opens PrivateChatActivity for that conversation's user id and display name.
 */
package com.m4399.biule.thirdparty.openim.advice;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.wujilin.doorbell.starter.Starters;

/**
 * 会话界面的自定义操作
 */
public class ConversationOperationAdvice extends IMConversationListOperation {
    public ConversationOperationAdvice(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        UmengAnalytics.onEventParameter("action_im_conversation", "feature", "\u4f1a\u8bdd");

        PrivateChatActivity.start(Starters.newStarter(fragment), OpenImManager.getConversationUserId(conversation),
                OpenImManager.getConversationName(conversation));
        // Always returns true, so every item click is reported to the SDK as handled here.
        return true;
    }
}
