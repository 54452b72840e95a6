/*
 * Loads one tag's newest jokes page by page. onCreate reads the tag id that the fragment stored,
 * and loadPage sends a NewestListRequest for that id and page. The completed request goes to
 * handleResponse. JokeDeletedEvent notifications are passed to JokeDeletedEvent.removeItem along
 * with this presenter.
 */
package com.m4399.biule.module.joke.tag.detail.newest;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class NewestPresenter extends RecyclerListPresenter<RecyclerViewInterface> {
    private int tagId;

    public NewestPresenter() {
        setEmptyViewType(R.string.joke_newest_empty_tip);
        setEmptyFullHeight(false);
    }

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        // The key matches NewestFragment.newInstance; a missing entry gives 0 from Bundle.getInt.
        tagId = args.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
    }

    @Override
    protected void loadPage(int page) {
        // A new request object is built on every call, so each request carries its own page
        // number.
        ApiManager.request(new NewestListRequest(tagId, page)).subscribe(new ApiSubscriber<NewestListRequest>() {
            @Override
            public void onResult(NewestListRequest request) {
                handleResponse(request);
            }
        });
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEventParameter("action_joke_tag_detail", "feature", "最新Tab");
    }

    public void onEvent(JokeDeletedEvent event) {
        JokeDeletedEvent.removeItem(this, event);
    }
}
