/*
 * Runs the background step that posts a new comment. load unpacks the Bundle into
 * CommentPublishParams and validates the text. It then sends an AddCommentRequest with auth and
 * reports a CommentResult on success or the server message on failure; on a network error it just
 * ends the task.
 */
package com.m4399.biule.module.joke.comment.edit;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.util.StringUtils;

public class CommentSaveTask extends TaskPresenter<CommentSaveTaskViewInterface, Bundle,
        CommentResult> {
    private CommentPublishParams commentParams;

    @Override
    public void load(Bundle arguments) {
        int jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        String content = arguments.getString("com.m4399.biule.extra.JOKE_COMMENT_COTNENT");
        int type = arguments.getInt("com.m4399.biule.extra.TYPE", 0);
        int emotionId = arguments.getInt("com.m4399.biule.extra.EMOTION_ID");
        String filePath = arguments.getString("com.m4399.biule.extra.FILEPATH");
        String imageUrl = arguments.getString("com.m4399.biule.extra.URL");
        commentParams = new CommentPublishParams(type, emotionId, filePath, imageUrl);

        // Trimming first makes whitespace-only text count as empty; the comment is rejected only
        // when there is also no file path and no image URL.
        content = StringUtils.trimToEmpty(content);
        if (TextUtils.isEmpty(content)
                && StringUtils.isEmpty(filePath)
                && StringUtils.isEmpty(imageUrl)) {
            failWithResource(R.string.comment_empty);
            return;
        }
        // Length is checked after trimming, so "  abc  " counts as 3; anything over 233 fails,
        // with the limit passed as the format argument.
        if (content.length() > 233) {
            failWithResource(R.string.joke_text_too_long, 233);
            return;
        }

        AddCommentRequest request = new AddCommentRequest(jokeId, content, commentParams);
        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber(true) {
                    @Override
                    public void onSuccessFirst(BaseApi originRequest) {
                        // The callback receives the request it was built for, so the cast back
                        // reads the fields its onResult filled.
                        AddCommentRequest request = (AddCommentRequest) originRequest;
                        handleSuccess(request);
                    }

                    @Override
                    public void onFailureFirst(BaseApi origin) {
                        AddCommentRequest request = (AddCommentRequest) origin;
                        handleFailure(request);
                    }

                    public void handleSuccess(AddCommentRequest request) {
                        succeedWith(request.toResult());
                    }

                    public void handleFailure(AddCommentRequest request) {
                        failWith(request.getMessage());
                    }

                    @Override
                    public void onNetworkError(String origin) {
                        // Neither a result nor a message is delivered here; the task only ends.
                        endTask();
                    }
                });
    }
}
