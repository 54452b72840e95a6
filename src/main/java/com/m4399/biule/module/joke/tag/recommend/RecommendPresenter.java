/*
 * Loads recommended tags page by page for the recommend list. Each loadPage sends a
 * TagRecommendRequest for that page, and the request is passed to the inherited handleResponse
 * when it finishes. openSearch hands navigation to the router's search screen.
 */
package com.m4399.biule.module.joke.tag.recommend;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class RecommendPresenter extends RecyclerListPresenter<RecommendViewInterface> {
    @Override
    protected void loadPage(int page) {
        ApiManager.request(new TagRecommendRequest(page))
                .subscribe(new ApiSubscriber<TagRecommendRequest>() {
                    @Override
                    public void onFinish(TagRecommendRequest request) {
                        handleResponse(request);
                    }
                });

    }

    public void openSearch() {
        getRouter().startSearch();
    }
}
