/*
 * Loads the recommended-user list with one RecommendTagUsersRequest per load and hands the
 * finished request to handleResponse.
 */
package com.m4399.biule.module.user.circle.recommend;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class RecommendPresenter extends RecyclerListPresenter<RecommendViewInterface> {
    @Override
    protected void loadPage(int page) {
        // The request is built without the page argument, so every page number sends the same
        // query.
        ApiManager.request(new RecommendTagUsersRequest())
                .subscribe(new ApiSubscriber<RecommendTagUsersRequest>() {
                    @Override
                    public void onFinish(RecommendTagUsersRequest request) {
                        handleResponse(request);
                    }
                });
    }
}
