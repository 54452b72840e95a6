/*
 * Deletes one reply on the server: onCreate reads its id from the arguments, load sends
 * DeleteReplyRequest, success posts a ReplyDeletedEvent to the main bus, failure is reported to
 * the view, and the task is ended in onFinish.
 */
package com.m4399.biule.module.joke.comment.reply;

import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

/**
 * 删除回复任务
 */

public class ReplyDeleteTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int replyId;

    @Override
    public void onCreate(final Bundle arguments, final Bundle savedInstanceState) {
        replyId = arguments.getInt(Reply.EXTRA_REPLY_ID);
    }

    @Override
    public void load(Void aVoid) {
        ApiManager.requestWithAuth(new DeleteReplyRequest(replyId), true).subscribe(new ApiSubscriber<DeleteReplyRequest>(true) {
            @Override
            public void onFailureFirst(DeleteReplyRequest request) {
                getView().onTaskFailure();
            }

            @Override
            public void onSuccessFirst(DeleteReplyRequest request) {
                Buses.postToMainBus(new ReplyDeletedEvent());
            }

            @Override
            public void onFinish(DeleteReplyRequest request) {
                // The task is ended here rather than in the success or failure branch.
                endTask();
            }
        });
    }
}
