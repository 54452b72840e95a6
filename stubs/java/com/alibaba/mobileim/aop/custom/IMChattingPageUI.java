/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

/**
 * Looks of the chat screen. Each method's result here is the SDK's own choice.
 */
public class IMChattingPageUI extends BaseAdvice {

    public IMChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * @return true to hide the chat screen's own title bar
     */
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /**
     * @return the folder where images are saved, null for the SDK's folder
     */
    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return null;
    }

    /**
     * @return the avatar placeholder, 0 for none
     */
    public int getDefaultHeadImageResId() {
        return 0;
    }

    /**
     * @return the bubble drawable of a message, 0 for the SDK's bubble, -1 for none
     */
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return 0;
    }
}
