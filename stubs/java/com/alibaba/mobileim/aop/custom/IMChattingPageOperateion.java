/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.List;

/**
 * Behaviour of the chat screen: custom message views, clicks, the reply bar and a message sent
 * when the chat opens. Each method's result here is the SDK's own choice.
 */
public class IMChattingPageOperateion extends BaseAdvice {

    /**
     * View type meaning "no custom view, the SDK draws the message".
     */
    public static final int NO_CUSTOM_VIEW = -1;

    public IMChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    public int getCustomViewTypeCount() {
        return 0;
    }

    /**
     * @return the custom view type of the message, or {@link #NO_CUSTOM_VIEW}
     */
    public int getCustomViewType(YWMessage message) {
        return NO_CUSTOM_VIEW;
    }

    /**
     * @return the custom view of the message, or null for the SDK's view
     */
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType,
                              YWContactHeadLoadHelper headLoadHelper) {
        return null;
    }

    /**
     * @return a message to send as the chat opens, or null
     */
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation,
                                                     boolean hasHistoryMsg) {
        return null;
    }

    /**
     * @return true when the click was handled
     */
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    /**
     * @return the reply bar items to show
     */
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation,
                                                        List<ReplyBarItem> defaultReplyBarItemList) {
        return defaultReplyBarItemList;
    }
}
