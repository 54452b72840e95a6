/*
 * Pairs the biu message type with its chat layout. The constructor sets both, and the inherited
 * createViewHolder(Context) inflates that layout and hands the view to createViewHolder(View)
 * below.
 */
package com.m4399.biule.thirdparty.openim.message.biu;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolder;
import com.m4399.biule.thirdparty.openim.message.MessagePresenter;

/**
 * Presenter for the biu message.
 */
public class BiuMessagePresenter extends MessagePresenter<BiuMessage> {
    public BiuMessagePresenter() {
        setLayoutId(R.layout.app_item_im_chat_biu);
        setType(Message.TYPE_BIU);
    }

    @Override
    public MessageViewHolder createViewHolder(View convertView) {
        return new BiuMessageViewHolder(convertView);
    }
}
