/*
 * Connects emotion messages to their chat row and their click behaviour. The constructor sets the
 * layout and type that MessagePresenter uses to inflate and to match. createViewHolder wraps the
 * inflated view, and a click passed through handleMessage ends in handleEmotion.
 */
package com.m4399.biule.thirdparty.openim.message.emotion;

import android.support.v4.app.Fragment;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.MessagePresenter;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolder;
import com.wujilin.doorbell.starter.Starters;

/**
 * The presenter for the emotion message.
 */
public class EmotionMessagePresenter extends MessagePresenter<EmotionMessage> {
    public EmotionMessagePresenter() {
        setLayoutId(R.layout.app_item_im_chat_emotion);
        setType(Message.TYPE_EMOTION);
    }

    @Override
    public MessageViewHolder createViewHolder(View convertView) {
        return new EmotionMessageViewHolder(convertView);
    }

    @Override
    protected boolean onHandleMessage(Fragment fragment, EmotionMessage message) {
        return handleEmotion(fragment, message);
    }

    protected boolean handleEmotion(Fragment fragment, EmotionMessage message) {
        // Logs the chat feature event, then opens the preview screen with the emotion id and photo
        // name, started from the fragment. Returning true marks the click handled.
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "表情");

        EmotionPreviewActivity.start(message.getEmotionId(), message.getEmotionPhoto(), Starters.newStarter(fragment));

        return true;
    }
}
