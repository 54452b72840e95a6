/*
 * Shows an emotion message as a single photo that does not take clicks. The base constructor runs
 * initViews, which finds the photo layout, and then initEvents, which uses it, so that order must
 * hold; each bind reloads the photo.
 */
package com.m4399.biule.thirdparty.openim.message.emotion;

import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolderBase;

/**
 * The view holder for the emotion message.
 */
public class EmotionMessageViewHolder extends MessageViewHolderBase {
    private PhotoLayout photoLayout;

    public EmotionMessageViewHolder(View convertView) {
        super(convertView);
    }

    @Override
    protected void initViews() {
        super.initViews();

        photoLayout = (PhotoLayout) findView(R.id.photo);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        photoLayout.setImageClickable(false);
    }

    @Override
    public void onBind(Message message) {
        // The base holder is raw, so the message arrives as Message and is cast here.
        bindPhoto((EmotionMessage) message);
    }

    public void bindPhoto(EmotionMessage message) {
        // The previous image is cleared first because the same row view is bound to other
        // messages.
        photoLayout.recycle();
        photoLayout.load(Photo.from(message.getEmotionPhoto()), false, false);
    }
}
