/*
 * Runs the delete request for one comment as a task and reports the outcome on the bus. The
 * comment id and list position come from the creation arguments; load builds the request and a
 * deletion event that the callbacks fill in before it is posted.
 */
package com.m4399.biule.module.joke.comment.delete;

import android.os.Bundle;

import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;

public class CommentDeletePresenter
        extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int mCommentId;
    private int mPosition;

    public CommentDeletePresenter() {
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        mCommentId = arguments.getInt("com.m4399.biule.extra.JOKE_COMMENT_ID");
        mPosition = arguments.getInt("com.m4399.biule.extra.POSITION");
    }

    @Override
    public void load(Void parameter) {
        CommentDeleteApi api = new CommentDeleteApi(mCommentId, mPosition);
        // Created before the call so every callback shares it; it starts as success and is marked
        // false on an API failure.
        final CommentDeletedEvent event = new CommentDeletedEvent(mCommentId, mPosition);
        ApiClient.call(api, true).subscribe(new ApiSubscriber<CommentDeleteApi>(true) {
            @Override
            public void onApiSuccess(CommentDeleteApi api) {
                event.setSuccess(true);
            }

            @Override
            public void onApiFailure(CommentDeleteApi api) {
                event.setSuccess(false);
            }

            @Override
            public void onNetworkFailure(String content) {
                CommentDeletePresenter.this.endTask();
            }

            @Override
            public void onApiEnd(CommentDeleteApi api) {
                // The task finishes before the event is posted, and the list presenter removes the
                // row only when the event says success.
                CommentDeletePresenter.this.finishWithStatus(api.isOk());
                BusManager.postMain(event);
            }
        });
    }
}
