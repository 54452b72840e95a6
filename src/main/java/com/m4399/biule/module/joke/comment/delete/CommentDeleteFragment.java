/*
 * Task fragment that runs CommentDeleteTask for one comment. newInstance stores the comment id and
 * the list position under the same keys that CommentDeleteTask.onCreate reads back. The fragment
 * supplies the progress text and the toast shown on task failure.
 */
package com.m4399.biule.module.joke.comment.delete;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

/**
 * 删除评论
 */
public class CommentDeleteFragment extends SimpleTaskFragment<VoidTaskViewInterface, CommentDeleteTask, Void, Void>
        implements VoidTaskViewInterface {
    public static CommentDeleteFragment newInstance(int commentId, int position){
        CommentDeleteFragment fragment = new CommentDeleteFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_COMMENT_ID", commentId);
        fragment.setArgument("com.m4399.biule.extra.POSITION", position);
        return fragment;
    }

    @Override
    protected int getWhatResource() {
        return R.string.comment_deleting;
    }

    @Override
    public void onTaskFailure() {
        showShortToast(R.string.deleted);
    }
}
