/*
 * Toggles a joke's favorite state on the server. The model's current flag picks an add or a delete
 * request, which is sent with authentication. After an accepted response, the model flag is
 * flipped and the user gets either a one-time guide or a toast. When asked to, it also posts a
 * FavoriteRemovedEvent so the favorites list drops the item.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.action.JokeActionRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.RouterGetter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class JokeFavoriteHelper extends BaseEvent {

    public static void toggleFavorite(final RouterGetter router, final JokeModel joke, final boolean removeIfUnfavorite) {
        final boolean isFavorited = joke.isFavorited();   // 已经收藏了，现在需要取消

        UmengAnalytics.onEvent(isFavorited ? "action_joke_more_unfavorite" : "action_joke_more_favorite");

        final int jokeId = joke.getJokeId();
        final JokeActionRequest request = isFavorited ? new DeleteFavoriteRequest(jokeId) :
                new AddFavoriteRequest(jokeId);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<JokeActionRequest>(true) {
            @Override
            public void onSuccess(JokeActionRequest request) {
                // Besides plain success, codes 732 and 734 also flip the local state.
                if (request.isSuccess()
                        || request.getCode() == 732
                        || request.getCode() == 734) {
                    boolean favorite = !isFavorited;
                    joke.setFavorited(favorite);

                    // 仅收藏时弹出我的收藏提醒
                    if (favorite && !PreferenceHelper.getInstance().hasKey("joke.viewCollectionGuide")) {
                        router.getRouter().showViewCollectionGuide();
                        PreferenceHelper.getInstance().putBoolean("joke.viewCollectionGuide", false);  // 即使为 false，也表示已经出现过引导了
                    } else {
                        Biule.showShortToast(favorite ? R.string.favorited : R.string.unfavorited);
                    }

                    // Only an unfavorite with removeIfUnfavorite set posts the removal, using the
                    // model's own position.
                    if (!favorite && removeIfUnfavorite) {
                        // 取消收藏时删除该列表项
                        Buses.postToMainBus(new FavoriteRemovedEvent(joke.getPosition()));
                    }
                }
            }

            // On failure nothing happens: the model keeps its old flag and no message is shown.
            @Override
            public void onFailure(JokeActionRequest request) {
            }
        });
    }
}
