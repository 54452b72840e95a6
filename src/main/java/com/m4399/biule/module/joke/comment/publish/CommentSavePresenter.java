/*
 * Validates and sends a new comment: the text from the arguments is trimmed, rejected when empty
 * or longer than 140 characters, and otherwise posted with the joke id, the new comment id
 * becoming the task result.
 */
package com.m4399.biule.module.joke.comment.publish;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.IntegerTaskViewInterface;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.util.StringUtils;

public class CommentSavePresenter extends TaskPresenter<IntegerTaskViewInterface, Bundle, Integer> {
    @Override
    public void load(Bundle arguments) {
        int jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        String content = arguments.getString("com.m4399.biule.extra.JOKE_COMMENT_COTNENT");
        content = StringUtils.trim(content);

        if (TextUtils.isEmpty(content)) {
            failWithResource(R.string.comment_empty);
        } else if (content.length() > 140) {
            failWithResource(R.string.joke_comment_too_long);
        } else {
            CommentSaveApi api = new CommentSaveApi(jokeId, content);
            ApiClient.call(api, true).subscribe(new ApiSubscriber<CommentSaveApi>(true) {
                @Override
                public void onApiSuccess(CommentSaveApi api) {
                    // getCommentId holds whatever onResult parsed, with -1 as its fallback value.
                    succeedWith(api.getCommentId());
                }

                @Override
                public void onApiFailure(CommentSaveApi api) {
                    fail();
                }

                @Override
                public void onNetworkFailure(String content) {
                    // A network failure ends the task without calling succeed or fail.
                    endTask();
                }
            });
        }
    }
}
