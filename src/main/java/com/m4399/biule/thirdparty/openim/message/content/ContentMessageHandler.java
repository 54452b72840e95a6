/*
 * Base presenter for title-and-content messages: the constructor sets the shared standard chat
 * item layout, and createViewHolder wraps each inflated view in a ContentViewHolder for the same
 * message type T.
 */
package com.m4399.biule.thirdparty.openim.message.content;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.thirdparty.openim.message.MessagePresenter;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolder;

/**
 * 带有标题，内容的消息处理基类
 */
public abstract class ContentMessageHandler<T extends ContentMessage> extends MessagePresenter<T> {
    public ContentMessageHandler() {
        setLayoutId(R.layout.app_item_im_chat_standard);
    }

    @Override
    public MessageViewHolder createViewHolder(View view) {
        return new ContentViewHolder<T>(view);
    }
}
