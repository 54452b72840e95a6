/*
 * Loads the joke pages for one subject. It takes the subject id from the screen's parameters and
 * requests each page with SeriesDetailRequest. The jokes are filtered before they reach the list,
 * and the page title is updated from the response. It also removes jokes reported deleted through
 * JokeDeletedEvent.
 */
package com.m4399.biule.module.joke.series.detail;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.JokeFeedFilter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.module.joke.series.SeriesItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.List;

public class SeriesDetailPresenter extends RecyclerListPresenter<SeriesDetailViewInterface> {
    private int seriesId;

    @Override
    public void onCreate(Bundle parameters, Bundle savedInstance) {
        // The id must be read here, before loadPage runs, because every request sends it as
        // subject_id.
        seriesId = parameters.getInt(SeriesItem.EXTRA_SERIES_ID);
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new SeriesDetailRequest(page, seriesId)).subscribe(new ApiSubscriber<SeriesDetailRequest>() {
            @Override
            public void onFinish(SeriesDetailRequest request) {
                // Only the filtered list goes to handleResponse, so items dropped by
                // JokeFeedFilter never reach the adapter.
                List<AdapterItem> jokes = JokeFeedFilter.filterItems(request.getItems());
                handleResponse(request, jokes);
                getView().showTitle(request.getSubjectName());
            }
        });
    }

    public void onEvent(JokeDeletedEvent event) {
        JokeDeletedEvent.removeItem(this, event);
    }
}
