/*
 * Drives the favorited-jokes list. Each load-more call requests FavoritedJokeApi for the given
 * page and passes the finished api to presentContent. An unfavorite event removes the joke at the
 * event's position, and a deleted-joke event is handed to EventManager.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.app.EventManager;
import com.m4399.biule.module.base.content.RefreshMorePresenter;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;

public class FavoritedJokePresenter
        extends RefreshMorePresenter<FavoritedJokeViewInterface, JokeModel> {
    @Override
    public void onMore(int page) {
        ApiClient.call(new FavoritedJokeApi(page))
                .subscribe(new ApiSubscriber<FavoritedJokeApi>() {
                    @Override
                    public void onEnd(FavoritedJokeApi api) {
                        presentContent(api);
                    }
                });
    }

    public void onEventMainThread(FavoritedEvent event) {
        // Only unfavorites remove rows; a favorite event leaves the list unchanged.
        if (!event.isFavorited()) {
            int position = event.getPosition();
            remove(position);
        }
    }

    public void onEvent(JokeDeletedEvent event) {
        EventManager.handleJokeDeletedEvent(this, event);
    }
}
