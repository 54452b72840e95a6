/*
 * Customizes the conversation list: the title bar is hidden, and a centered text message is
 * supplied as the empty view when there are no conversations.
 */
package com.m4399.biule.thirdparty.openim.advice;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

/**
 * 会话界面UI
 */
public class ConversationUiAdvice extends IMConversationListUI {
    public ConversationUiAdvice(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 判断是否需要隐藏标题栏
     */
    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

    /**
     * 当没有任何的Conversation的时候，为ListView设置EmptyView
     */
    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        // A new TextView is built from the given context on every call. setTextSize(18) uses
        // TextView's default unit, scaled pixels.
        TextView noConversationTabTextView = new TextView(context);
        noConversationTabTextView.setText("\u8fd8\u6ca1\u6709\u4f1a\u8bdd\u54e6\uff0c\u5feb\u53bb\u627e\u4eba\u804a\u804a\u5427!");
        noConversationTabTextView.setGravity(Gravity.CENTER);
        noConversationTabTextView.setTextSize(18);
        return noConversationTabTextView;
    }
}
