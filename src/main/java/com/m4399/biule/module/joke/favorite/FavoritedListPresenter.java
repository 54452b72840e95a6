/*
 * Presenter for the favorites list. It loads each page through FavoriteListRequest and passes the
 * result to handleResponse. It also logs a tab event and removes items on joke deletion or
 * unfavorite events.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 收藏列表
 */
public class FavoritedListPresenter extends RecyclerListPresenter<JokeFavoritedViewInterface> {

    public FavoritedListPresenter() {
        // The empty state is switched off for this list.
        setEmptyEnabled(false);
    }

    @Override
    public void loadPage(int page) {
        // Only success is handled here; failures get ApiSubscriber's default handling.
        ApiManager.request(new FavoriteListRequest(page)).subscribe(new ApiSubscriber<FavoriteListRequest>() {
            @Override
            public void onSuccess(FavoriteListRequest request) {
                handleResponse(request);
            }
        });
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEventParameter("action_collection_tab", "type", "笑话");
    }

    /**
     * 需要删除已收藏的段子
     *
     * @param event 删除段子的事件
     */
    public void onEvent(JokeDeletedEvent event) {
        JokeDeletedEvent.removeItem(this, event);
    }

    public void onEvent(FavoriteRemovedEvent event) {
        // The value is the position the joke model held when it was unfavorited, so it only lines
        // up if the list has not shifted since.
        removeItemAt(event.getValue());
    }
}
