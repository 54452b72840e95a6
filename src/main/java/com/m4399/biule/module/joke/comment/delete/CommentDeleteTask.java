/*
 * Presenter that deletes one comment through the authenticated API and reports the outcome on the
 * main bus. onCreate must run before load, because load builds the request and the
 * CommentDeleteItem from the id and position that onCreate read from the arguments. The success
 * and failure callbacks switch the item's deleting flag on or off. onResult and onFailure both
 * finish the task with the request's own success flag and post that same item. A network error
 * only ends the task and posts nothing.
 */
package com.m4399.biule.module.joke.comment.delete;

import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

/**
 * 删除评论
 */
public class CommentDeleteTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int commentId;
    private int position;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when either key is absent.
        commentId = arguments.getInt("com.m4399.biule.extra.JOKE_COMMENT_ID");
        position = arguments.getInt("com.m4399.biule.extra.POSITION");
    }

    @Override
    public void load(Void data) {
        DeleteCommentRequest request = new DeleteCommentRequest(commentId, position);
        // The item is built already flagged as deleting, so the flag is set even before
        // onSuccessFirst runs.
        CommentDeleteItem item = new CommentDeleteItem(commentId, position);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccessFirst(BaseApi api) {
                markDeleting((DeleteCommentRequest) api);
            }

            @Override
            public void onFailureFirst(BaseApi api) {
                unmarkDeleting((DeleteCommentRequest) api);
            }

            @Override
            public void onResult(BaseApi api) {
                handleDeleteSuccess((DeleteCommentRequest) api);
            }

            @Override
            public void onFailure(BaseApi api) {
                // A refused delete ends the task too, its item carrying the cleared flag.
                handleDeleteSuccess((DeleteCommentRequest) api);
            }

            public void markDeleting(DeleteCommentRequest request) {
                item.setDeleting(true);
            }

            public void unmarkDeleting(DeleteCommentRequest request) {
                item.setDeleting(false);
            }

            @Override
            public void onNetworkError(String message) {
                endTask();
            }


            public void handleDeleteSuccess(DeleteCommentRequest request) {
                // The task's finish state comes from request.isSuccess(), not from which callback
                // ran.
                finishWithoutData(request.isSuccess());
                Buses.postToMainBus(item);
            }
        });
    }
}
