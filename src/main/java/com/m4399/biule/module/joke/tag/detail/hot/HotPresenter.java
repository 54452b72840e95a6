/*
 * Loads one tag's hot jokes page by page. onCreate takes the tag id from the fragment arguments.
 * loadPage sends a HotListRequest for that id and page and passes the finished request to
 * handleResponse. Deleted-joke events are forwarded to JokeDeletedEvent.removeItem.
 */
package com.m4399.biule.module.joke.tag.detail.hot;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class HotPresenter extends RecyclerListPresenter<RecyclerViewInterface> {
    private int tagId;

    public HotPresenter() {
        setEmptyViewType(R.string.joke_hot_empty_tip);
        setEmptyFullHeight(false);
    }

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        // Uses the same key that HotFragment.newInstance writes; if the key is absent,
        // Bundle.getInt yields 0.
        tagId = args.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new HotListRequest(tagId, page)).subscribe(new ApiSubscriber<HotListRequest>() {
            @Override
            public void onResult(HotListRequest request) {
                handleResponse(request);
            }
        });
    }

    @Override
    public void onPageSelected() {
        // Logs an analytics event each time this tab is selected.
        UmengAnalytics.onEventParameter("action_joke_tag_detail", "feature", "最热Tab");
    }

    public void onEvent(JokeDeletedEvent event) {
        JokeDeletedEvent.removeItem(this, event);
    }
}
