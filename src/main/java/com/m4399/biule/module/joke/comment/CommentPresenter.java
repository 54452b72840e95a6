/*
 * Drives the comment list for one joke: pages are fetched by the joke id from the arguments, and
 * each response's count is cached and pushed to the view. Bus events then change the list in
 * place. Like and dislike results go to a shared helper with a true or false flag. A successful
 * deletion removes a row and lowers the count, and a saved comment is inserted at the top and
 * raises it. The next page load replaces the adjusted count with the server's.
 */
package com.m4399.biule.module.joke.comment;

import android.os.Bundle;

import com.m4399.biule.app.EventManager;
import com.m4399.biule.module.base.content.RefreshMorePresenter;
import com.m4399.biule.module.joke.comment.delete.CommentDeletedEvent;
import com.m4399.biule.module.joke.comment.publish.CommentSavedEvent;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;

public class CommentPresenter extends RefreshMorePresenter<CommentViewInterface, CommentModel> {
    private int mJokeId;
    /**
     * Total shown to the view; each loaded page overwrites it, and deletions and saves move it by
     * one in between.
     */
    private int mCount;

    public CommentPresenter() {
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        mJokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
    }

    @Override
    public void onMore(int page) {
        ApiClient.call(new CommentListApi<CommentModel>(mJokeId, page)).subscribe(new ApiSubscriber<CommentListApi<CommentModel>>() {
            @Override
            public void onEnd(CommentListApi<CommentModel> api) {
                mCount = api.getCount();
                getView().onShowCommentCount(mCount);
                presentContent(api);
            }
        });
    }

    @Override
    public void onRestoreView(CommentViewInterface view) {
        super.onRestoreView(view);

        view.onShowCommentCount(mCount);
    }

    public void onEvent(CommentLikeApi api) {
        EventManager.handleCommentLikeOrDislike(getAdapter(), api, true);
    }

    public void onEvent(CommentDislikeApi api) {
        EventManager.handleCommentLikeOrDislike(getAdapter(), api, false);
    }

    public void onEvent(CommentDeletedEvent event) {
        // a failed deletion keeps the comment in the list
        if (!event.isSuccess()) {
            return;
        }
        // Pre-decrement so the view gets the new total, e.g. 10 becomes 9 before the row is
        // removed.
        getView().onShowCommentCount(--mCount);
        int position = event.getPosition();
        remove(position);
    }

    public void onEventMainThread(CommentSavedEvent event) {
        CommentModel comment = event.getComment();
        insert(comment, 0);
        getView().onShowCommentCount(++mCount);
    }
}
