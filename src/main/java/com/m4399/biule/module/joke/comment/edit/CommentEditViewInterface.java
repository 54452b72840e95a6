/*
 * View-side operations for the comment editor: the reply hint, keyboard and panel toggles, photo
 * display and the reset after publishing.
 */
package com.m4399.biule.module.joke.comment.edit;

import com.m4399.biule.app.ViewInterface;

public interface CommentEditViewInterface extends ViewInterface {
    void prepareReply(String nickname);

    void toggleFunctionKeyboard();

    void toggleEmotionKeyboard();

    void showEmotionPick();

    void showCommentImageGuide();

    void showReplyPhoto(String filePath);

    void showEmotionPhoto(String url);

    void onPublishDone();
}
