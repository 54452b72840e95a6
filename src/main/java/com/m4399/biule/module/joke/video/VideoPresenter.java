/*
 * Loads video joke pages through HotCommentJokeRequest and passes the parsed items through
 * JokeFeedFilter before handing them to the list. It reloads by page on range refreshes and
 * records an analytics event when its tab is selected.
 */
package com.m4399.biule.module.joke.video;

import com.m4399.biule.module.base.content.ContentReloadablePresenter;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.joke.JokeFeedFilter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.List;

public class VideoPresenter extends RecyclerListPresenter<VideoViewInterface>
        implements ContentReloadablePresenter, RefreshMorePresenter {

    @Override
    protected void loadPage(int page) {
        // The no-more footer is enabled in every mode except mode 4. It is set before each
        // request, so it follows the mode that is current at load time.
        setShowNoMore(getMode() != 4);

        ApiManager.request(new HotCommentJokeRequest(page)).subscribe(new ApiSubscriber<HotCommentJokeRequest>() {
            @Override
            public void onFinish(HotCommentJokeRequest request) {
                List<AdapterItem> items = request.getItems();
                handleResponse(request, JokeFeedFilter.filterItems(items));
            }
        });
    }

    /**
     * The end position of the refreshed range is used directly as the page number to load.
     */
    @Override
    protected void onRangeRefresh(int fromPosition, int toPosition) {
        loadPage(toPosition);
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEvent("action_joke_category_video");
    }
}
