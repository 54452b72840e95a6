package com.m4399.biule.module.message.comment;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

/**
 * Loads the comments other users left on the signed-in user's jokes, page by page.
 */
public class CommentPresenter extends RecyclerListPresenter<CommentViewInterface> {
    @Override
    public void loadPage(int page) {
        ApiManager.requestWithAuth(new CommentListRequest(page), false).subscribe(new ApiSubscriber<CommentListRequest>() {
            @Override
            public void onFinish(CommentListRequest response) {
                handleResponse(response);
            }
        });
    }
}
