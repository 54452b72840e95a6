/*
 * A view holder for upgrade messages that adds nothing beyond MessageViewHolderBase.
 */
package com.m4399.biule.thirdparty.openim.message.upgrade;

import android.view.View;

import com.m4399.biule.thirdparty.openim.message.MessageViewHolderBase;

/**
 * 升级消息的Holder
 */
public class UpgradeViewHolder extends MessageViewHolderBase<UpgradeMessage> {
    public UpgradeViewHolder(View itemView) {
        super(itemView);
    }
}
