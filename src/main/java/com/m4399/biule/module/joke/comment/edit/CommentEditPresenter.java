/*
 * Holds the state of the comment input box and turns it into a publish task. It tracks whether the
 * box is in publish or reply mode, plus at most one attachment: choosing an emotion clears any
 * photo, and setting a photo clears any emotion. publish derives the attachment type from that
 * state and shows either a comment or a reply save fragment. The reply handlers then clear
 * attachments and return to publish mode, while a ReplyItem switches to reply mode.
 */
package com.m4399.biule.module.joke.comment.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.image.confirm.ImageConfirmActivity;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.collection.pick.PickedEmotionEvent;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.module.joke.comment.reply.ReplyAddedEvent;
import com.m4399.biule.module.joke.comment.reply.ReplyItem;
import com.m4399.biule.module.joke.comment.reply.ReplySaveFragment;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;

public class CommentEditPresenter extends BasePagePresenter<CommentEditViewInterface> {
    private int jokeId;
    private String replyTargetContent;
    private int replyTargetId;
    private int replyTargetType;

    /**
     * True means a new comment on the joke; false means a reply to the target stored by
     * onEvent(ReplyItem).
     */
    private boolean isPublishMode = true;

    private int emotionId;
    private String emotionName;

    private String photoUrl;

    private Uri photoUri;
    private Uri previousPhotoUri;

    private boolean showImageGuide;
    private String replyImageUrl;

    /**
     * Attachment type codes, also read by AddCommentRequest to choose which form fields to send.
     */
    public static final int ATTACHMENT_NONE = 0;
    public static final int ATTACHMENT_PHOTO = 1;
    public static final int ATTACHMENT_EMOTION = 2;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        // The guide is shown only when the caller did not ask for auto-hide and the preference key
        // has never been written; onResume writes it, so the guide appears once.
        showImageGuide = !arguments.getBoolean("com.m4399.biule.extra.AUTO_HIDE", false)
                && !PreferenceHelper.getInstance().hasKey("joke.detail.commentImageGuide");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showImageGuide) {
            getView().showCommentImageGuide();
            showImageGuide = false;
            // onCreate checks only whether the key exists, so the stored value false still
            // suppresses the guide next time.
            PreferenceHelper.getInstance().putBoolean("joke.detail.commentImageGuide", false);
        }
    }

    public void publish(String content) {
        // Texts over 233 characters stop here with a toast; CommentSaveTask checks the same limit
        // again after trimming.
        if (content.length() > 233) {
            getView().showShortToast(R.string.joke_text_cannot_override);
            return;
        }
        int type = ATTACHMENT_NONE;
        // A photo takes precedence over an emotion, though picking one clears the other; with
        // neither set, type stays 0.
        if (!StringUtils.isEmpty(photoUrl)) {
            type = ATTACHMENT_PHOTO;
        } else if (!StringUtils.isEmpty(emotionName)) {
            type = ATTACHMENT_EMOTION;
        }

        showFragment(isPublishMode
                        ? CommentSaveFragment.newInstance(jokeId, content, type, emotionId, photoUrl, emotionName)
                        : ReplySaveFragment.newInstance(replyTargetId, replyTargetContent,
                        replyTargetType, content, replyImageUrl,
                        new CommentPublishParams(type, emotionId, photoUrl, emotionName)),
                isPublishMode ? "fragment_task_comment_publish" :
                        "fragment_task_comment_reply_publish");
        UmengAnalytics.onEvent(isPublishMode ? "action_joke_comment_publish"
                : "action_joke_comment_reply_publish");
    }

    private void clearPhotoState() {
        photoUrl = null;
        photoUri = null;
        previousPhotoUri = null;
    }

    private void clearEmotionState() {
        emotionName = null;
        emotionId = 0;
    }

    public void openEmotionPick() {
        getView().showEmotionPick();
    }

    public void toggleFunctionKeyboard() {
        UmengAnalytics.onEvent("action_joke_comment_function");
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            getView().toggleFunctionKeyboard();
        }
    }

    public void toggleEmotionKeyboard() {
        UmengAnalytics.onEvent("action_emotion_joke_comment");
        getView().toggleEmotionKeyboard();
    }

    public void onEvent(PickedEmotionEvent event) {
        if (event.getItem().isPlaceholder()) return;

        clearPhotoState();
        Emotion emotion = event.getItem().getEmotion();
        emotionName = emotion.getPhoto().getPhotoName();
        emotionId = emotion.getImageId();
        getView().showEmotionPhoto(emotion.getPhoto().getSuffixedUrl());
    }

    public void setReplyPhotoUrl(String originPhotoUrl) {
        clearEmotionState();
        // Keeps the last picked image URI before the photo URL becomes the current attachment.
        previousPhotoUri = photoUri;
        photoUrl = originPhotoUrl;
        getView().showReplyPhoto(originPhotoUrl);
    }

    public void onImagePicked(Intent data) {
        // A null result leaves the earlier photoUri in place, so the confirm screen opens with the
        // last picked image, or with null if none was picked.
        if (data != null) {
            photoUri = GalleryResultHandler.getImageUri(data);
        }
        ImageConfirmActivity.open(this, photoUri);
    }

    public void onInputChanged(boolean removed, String content) {
        boolean isEmotionEmpty = StringUtils.isEmpty(emotionName);
        boolean isPhotoEmpty = StringUtils.isEmpty(photoUrl);
        boolean hasNoAttachment = isEmotionEmpty && isPhotoEmpty;
        boolean isEmpty = StringUtils.isEmpty(content);
        // Returns to publish mode only when the change was not a removal, the text is empty and
        // nothing is attached.
        if (!removed && hasNoAttachment && isEmpty) {
            isPublishMode = true;
        }
    }

    public void onEvent(ReplyInfoEvent event) {
        resetAll();
        isPublishMode = true;
        getView().onPublishDone();
    }

    public void onEvent(ReplyAddedEvent event) {
        resetAll();
        isPublishMode = true;
        getView().onPublishDone();
    }

    /**
     * Switches to reply mode and keeps the item's content, user id, type and name, which publish
     * passes to ReplySaveFragment.
     */
    public void onEvent(ReplyItem item) {
        isPublishMode = false;
        replyTargetContent = item.getContent();
        replyTargetId = item.getUserId();
        replyTargetType = item.getType();
        replyImageUrl = item.getName();
        getView().prepareReply(replyTargetContent);
    }

    public void resetAll() {
        clearPhotoState();
        clearEmotionState();
    }
}
