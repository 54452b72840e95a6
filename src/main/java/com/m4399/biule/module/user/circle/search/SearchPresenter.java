/*
 * Runs user searches. onCreate decides chatting mode from the request code argument, and
 * attachView asks the view to register the matching row type. search stores the keyword and
 * force-loads, so that loadPage sends the keyword together with the page number.
 */
package com.m4399.biule.module.user.circle.search;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class SearchPresenter extends RecyclerListPresenter<SearchViewInterface> {
    private String keyword;
    private boolean chatting;

    @Override
    public void onCreate(Bundle arguments, Bundle previousState) {
        // Only 1, the value startChat sets, means chatting. The -1 from start, or a missing key
        // for which getInt returns 0, does not.
        chatting = arguments.getInt("com.m4399.biule.extra.REQUEST_CODE") == 1;
    }

    @Override
    public void attachView(SearchViewInterface view, boolean initialized) {
        super.attachView(view, initialized);

        int type = chatting ? 28 : 5;
        // This runs on every attach, so the delegates are registered again each time the view
        // attaches.
        getView().registerFollowViewDelete(type);
    }

    public void search(String keyword) {
        this.keyword = keyword;

        UmengAnalytics.onEvent("action_user_circle_search_search");

        getView().onSearchStart();

        //使用forceLoad
        forceLoad();
    }

    @Override
    protected void loadPage(int page) {
        // The keyword is read when each page loads, so later pages use the keyword that search
        // stored most recently.
        ApiManager.request(new SearchUsersRequest(keyword, page))
                .subscribe(new ApiSubscriber<SearchUsersRequest>() {
                    @Override
                    public void onFinish(SearchUsersRequest request) {
                        getView().onSearchEnd();
                        handleResponse(request);
                    }
                });
    }
}
