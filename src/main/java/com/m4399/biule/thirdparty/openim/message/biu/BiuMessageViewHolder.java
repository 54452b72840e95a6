/*
 * Holds a biu chat row's view; it keeps the base defaults, so binding only stores the message.
 */
package com.m4399.biule.thirdparty.openim.message.biu;

import android.view.View;

import com.m4399.biule.thirdparty.openim.message.MessageViewHolderBase;

/**
 * Biu message view holder.
 */
public class BiuMessageViewHolder extends MessageViewHolderBase<BiuMessage> {
    public BiuMessageViewHolder(View convertView) {
        super(convertView);
    }
}
