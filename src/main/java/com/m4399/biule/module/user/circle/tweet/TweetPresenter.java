/*
 * Loads the friends' joke feed page by page with an authenticated request and keeps the first
 * plain joke id from the latest response it displays. A successful first page with no items hands
 * off to SearchPresenter.loadResults with page 1 and this presenter instead of showing an empty
 * list. In every other success, the items pass through JokeFeedFilter before handleResponse. It
 * also logs an analytics event when its tab is selected and removes deleted jokes on
 * JokeDeletedEvent.
 */
package com.m4399.biule.module.user.circle.tweet;

import android.os.Bundle;

import com.m4399.biule.module.app.search.SearchPresenter;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.JokeFeedFilter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.List;

public class TweetPresenter extends RecyclerListPresenter<TweetViewInterface> {
    // 朋友圈动态中第一条普通笑话的Id
    private int lastJokeId;

    @Override
    public void onCreate(Bundle arguments, Bundle previousState) {
        super.onCreate(arguments, previousState);
        setReloadable(true);
    }

    @Override
    protected void loadPage(int page) {
        final TweetListRequest listRequest = new TweetListRequest(page);
        ApiManager.requestWithAuth(listRequest, true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi error, String message, boolean showsReload) {
                        // Failures reach handleResponse with only the request; message and
                        // showsReload are not forwarded.
                        handleFailure((TweetListRequest) error, message, showsReload);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        handleResult((TweetListRequest) request);
                    }

                    public void handleResult(TweetListRequest request) {
                        // 朋友圈第一页为空时另行加载
                        if (request.isSuccess() && request.isEmptyFirstPage() && request.isEmpty()) {
                            SearchPresenter.loadResults(1, TweetPresenter.this);
                        } else {
                            // The id is updated only on this branch, so after a hand-off the value
                            // from the previous response remains.
                            lastJokeId = request.getLastJokeId();

                            // 过滤掉被过滤的条目
                            final List<AdapterItem> items = request.getItems();
                            // handleResponse receives the filtered list alongside the request, so
                            // items removed by JokeFeedFilter are not passed on.
                            handleResponse(request, JokeFeedFilter.filterItems(items));
                        }
                    }

                    public void handleFailure(TweetListRequest request, String message, boolean showsReload) {
                        handleResponse(request);
                    }
                });
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEvent("action_user_circle_tweet");
    }

    /**
     * Passes each deletion event to JokeDeletedEvent.removeItem together with this presenter,
     * which owns the list.
     */
    public void onEvent(JokeDeletedEvent event) {
        JokeDeletedEvent.removeItem(this, event);
    }
}
