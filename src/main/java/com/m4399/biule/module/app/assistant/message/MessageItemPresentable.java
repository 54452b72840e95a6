package com.m4399.biule.module.app.assistant.message;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

/**
 * 消息 Presenter
 */
public interface MessageItemPresentable
        extends ItemPresenterInterface<MessageItemView, MessageItem> {
    /**
     * 开始安装。
     */
    void onInstallClick();
}
