/*
 * Confirmation step before deleting a comment; on confirm it logs an analytics event and posts,
 * through BusManager.postMain, a DialogEvent wrapping the deletion task fragment for the same
 * comment id and list position.
 */
package com.m4399.biule.module.joke.comment.delete;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.base.confirm.ConfirmFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class CommentDeleteConfirmFragment extends ConfirmFragment {
    private int mCommentId;
    private int mPosition;

    public static CommentDeleteConfirmFragment newInstance(int commentId, int position) {
        CommentDeleteConfirmFragment fragment = new CommentDeleteConfirmFragment();
        // Values are also kept in fragment arguments so they survive recreation.
        fragment.mCommentId = commentId;
        fragment.mPosition = position;
        Bundle args = new Bundle();
        args.putInt("comment_id", commentId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return "page.joke.comment.delete.confirm";
    }

    @Override
    protected int getWhatResouce() {
        return R.string.confirm_delete_comment;
    }

    @Override
    protected void onConfirm() {
        UmengAnalytics.onEvent("action_joke_comment_delete_confirm");

        // Fields are set only by newInstance, so a fragment the system recreated would hold zeros;
        // re-reading the arguments restores them, with the current fields as the fallback when an
        // argument is absent.
        Bundle args = getArguments();
        if (args != null) {
            mCommentId = args.getInt("comment_id", mCommentId);
            mPosition = args.getInt("position", mPosition);
        }

        CommentDeleteFragment dialog = CommentDeleteFragment.newInstance(mCommentId, mPosition);

        DialogEvent event = new DialogEvent(dialog, "fragment_joke_comment_delete");
        BusManager.postMain(event);
    }
}
