/*
 * Loads pages of the series list. Each page is an authenticated SeriesPageRequest, and its
 * finished result goes to handleResponse, which is inherited and fills the list. Selecting the
 * page logs an analytics event.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class SeriesListPresenter extends RecyclerListPresenter<SeriesViewInterface> {
    @Override
    protected void loadPage(int page) {
        // The subscriber passes the finished request on without reading it; the items parsed by
        // SeriesPageRequest are added by the inherited handleResponse.
        ApiManager.requestWithAuth(new SeriesPageRequest(page), true).subscribe(new ApiSubscriber<SeriesPageRequest>() {
            @Override
            public void onFinish(final SeriesPageRequest request) {
                handleResponse(request);
            }
        });
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEvent("action_joke_category_series");
    }
}
