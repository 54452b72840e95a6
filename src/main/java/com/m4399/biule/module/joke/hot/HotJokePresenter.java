/*
 * Loads hot jokes for the refresh-and-more list by running HotJokeApi and handing the finished
 * request to the base presenter, and reacts to joke deletions through shared event handling.
 */
package com.m4399.biule.module.joke.hot;

import com.m4399.biule.app.EventManager;
import com.m4399.biule.module.base.content.RefreshMorePresenter;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;

/**
 * 热门曝单的Presenter。
 */
public class HotJokePresenter extends RefreshMorePresenter<HotJokeViewInterface, JokeModel> {

    @Override
    public void onMore(int page) {
        // The request runs through ApiClient, and when it ends the completed api object, which
        // holds the parsed JokeModel items, goes to presentContent in the base presenter.
        ApiClient.call(new HotJokeApi()).subscribe(new ApiSubscriber<HotJokeApi>() {
            @Override
            public void onEnd(HotJokeApi api) {
                presentContent(api);
            }
        });
    }

    public void onEvent(JokeDeletedEvent event) {
        // Deletion handling is shared logic in EventManager, which receives this presenter
        // together with the event.
        EventManager.handleJokeDeletedEvent(this, event);
    }
}
