/*
 * Runs ReplyDeleteTask behind a progress label and shows a toast when the task fails; newInstance
 * stores the reply id under the key the task's onCreate reads.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

/**
 * 回复删除界面
 */

public class ReplyDeleteFragment
        extends SimpleTaskFragment<VoidTaskViewInterface, ReplyDeleteTask, Void, Void>
        implements VoidTaskViewInterface {

    @Override
    protected int getWhatResource() {
        return R.string.reply_deleting;
    }

    @Override
    public void onTaskFailure() {
        showShortToast(R.string.deleted);
    }

    public static ReplyDeleteFragment newInstance(int replyId) {
        final ReplyDeleteFragment fragment = new ReplyDeleteFragment();
        fragment.setArgument(Reply.EXTRA_REPLY_ID, replyId);
        return fragment;
    }
}
