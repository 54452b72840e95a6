/*
 * Runs ReplySaveTask behind a posting progress label and toasts on success. newInstance flattens
 * the target user, comment, text, joke id and each field of the draft into arguments, because the
 * task rebuilds its inputs from those same keys in onCreate.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.joke.comment.CommentPublishParams;
import com.m4399.biule.module.joke.comment.edit.CommentResult;
import com.m4399.biule.module.joke.comment.edit.CommentSaveTaskViewInterface;

/**
 * 回复留存数据到服务器界面
 */

public class ReplySaveFragment
        extends SimpleTaskFragment<
        CommentSaveTaskViewInterface,
        ReplySaveTask,
        Void, CommentResult>
        implements CommentSaveTaskViewInterface {
    @Override
    protected int getWhatResource() {
        return R.string.comment_reply_posting;
    }

    @Override
    public void onTaskSuccess() {
        Biule.showShortToast(R.string.post_reply_success);
    }

    public static ReplySaveFragment newInstance(int userId, String nickname, int commentId,
                                                String replyContent, String jokeId, CommentPublishParams replyDraft) {
        final ReplySaveFragment fragment = new ReplySaveFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.USER_NICKNAME", nickname);
        fragment.setArgument("com.m4399.biule.extra.COMMENT_ID", commentId);
        fragment.setArgument(Reply.EXTRA_REPLY_CONTENT, replyContent);
        // The joke id travels as a string under the generic ID key; ReplySaveTask reads it back
        // with getString.
        fragment.setArgument("com.m4399.biule.extra.ID", jokeId);
        // The draft is split into separate int and string arguments so it can travel in the
        // bundle.
        fragment.setArgument("com.m4399.biule.extra.TYPE", replyDraft.getType());
        fragment.setArgument("com.m4399.biule.extra.EMOTION_ID", replyDraft.getEmojiId());
        fragment.setArgument("com.m4399.biule.extra.FILEPATH", replyDraft.getFilePath());
        fragment.setArgument("com.m4399.biule.extra.URL", replyDraft.getUrl());
        return fragment;
    }
}
