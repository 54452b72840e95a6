/*
 * Task fragment that posts a new joke comment. newInstance packs the joke id, text, filter id,
 * emotion id, file path and URL into arguments, and onAttach hands the whole bundle to
 * CommentSaveTask. On success the fragment rebuilds the comment locally and posts a ReplyInfoEvent
 * on the main bus.
 */
package com.m4399.biule.module.joke.comment.edit;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.joke.comment.CommentData;

/**
 * 添加回复
 */
public class CommentSaveFragment
        extends SimpleTaskFragment<CommentSaveTaskViewInterface, CommentSaveTask, Bundle, CommentResult>
        implements CommentSaveTaskViewInterface {

    @Override
    protected int getWhatResource() {
        return R.string.comment_posting;
    }

    public static CommentSaveFragment newInstance(int jokeId, String content, int filterId, int emotionId, String filePath, String url) {
        CommentSaveFragment fragment = new CommentSaveFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        // This key string must match the one read in onTaskSuccess exactly.
        fragment.setArgument("com.m4399.biule.extra.JOKE_COMMENT_COTNENT", content);
        fragment.setArgument("com.m4399.biule.extra.TYPE", filterId);
        fragment.setArgument("com.m4399.biule.extra.EMOTION_ID", emotionId);
        fragment.setArgument("com.m4399.biule.extra.FILEPATH", filePath);
        fragment.setArgument("com.m4399.biule.extra.URL", url);
        return fragment;
    }

    @Override
    public void onAttach(CommentSaveTask presenter) {
        // The task starts as soon as the presenter attaches, taking the arguments bundle as its
        // input.
        presenter.execute(getArguments());
    }

    @Override
    public void onTaskSuccess(CommentResult data) {
        showShortToast(R.string.post_comment_success);

        int commentId = data.getCommentId();
        // The content returned by the server becomes the emotion URL of the local comment.
        String emotionUrl = data.getContent();

        // Except for the server-assigned id and URL, the local comment takes its values from the
        // arguments that were sent.
        CommentData commentData = CommentData.createOwn(commentId
                , (int) getArgument("com.m4399.biule.extra.JOKE_ID")
                , (String) getArgument("com.m4399.biule.extra.JOKE_COMMENT_COTNENT")
                , (int) getArgument("com.m4399.biule.extra.EMOTION_ID")
                , emotionUrl);
        Buses.postToMainBus(new ReplyInfoEvent(commentData));
    }

    @Override
    public void onTaskFailure() {
        showShortToast(R.string.post_comment_failure);
    }
}
