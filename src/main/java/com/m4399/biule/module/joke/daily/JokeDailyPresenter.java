/*
 * Presents the daily joke list and drives the shared DanmakuPlayer alongside the screen lifecycle.
 * A full load resets the player and fetches through JokeDailyLoader, while later pages go through
 * JokeDailyListRequest, and both results go to handleResponse. A JokeDailyEvent triggers an
 * authenticated fetch of the first comment page for one joke, and the result is stored on the row
 * at the event's position.
 */
package com.m4399.biule.module.joke.daily;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.List;

public class JokeDailyPresenter extends RecyclerListPresenter<JokeDailyViewInterface> {
    /**
     * Both fields start at -1 until their setters run. getCurrentPage returns currentPage and
     * getMaxPage returns maxPage. Neither changes either value.
     */
    private int currentPage = -1;

    private int maxPage = -1;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    @Override
    protected void loadContent() {
        DanmakuPlayer.getInstance().reset();
        ApiManager.request(new JokeDailyLoader()).subscribe(new ApiSubscriber<JokeDailyLoader>() {
            @Override
            public void onFinish(JokeDailyLoader loader) {
                handleResponse(loader);
            }
        });
    }

    @Override
    protected void loadPage(final int page) {
        // The request counts pages one lower than this presenter: loadPage(2) sends page 1 to
        // JokeDailyListRequest.
        ApiManager.request(new JokeDailyListRequest(page - 1))
                .subscribe(new ApiSubscriber<JokeDailyListRequest>() {
                    @Override
                    public void onFinish(JokeDailyListRequest request) {
                        handleResponse(request);
                    }
                });
    }

    @Override
    public void onResume() {
        DanmakuPlayer.getInstance().resume();
    }

    @Override
    public void onPause() {
        DanmakuPlayer.getInstance().pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop releases the player, while pause only pauses it and resume restarts it.
        DanmakuPlayer.release();
    }

    public void onEvent(JokeDailyEvent event) {
        final int position = event.getPosition();
        final int jokeId = event.getJokeId();
        // Always asks for comment page 1; position is captured now, so the callbacks update the
        // row the event named even when they run later.
        ApiManager.requestWithAuth(new JokeCommentsRequest(jokeId, 1), true).subscribe(new ApiSubscriber<JokeCommentsRequest>() {
            @Override
            public void onSuccessFirst(JokeCommentsRequest response) {
                handleComments(response);
            }

            @Override
            public void onFailureMessage(String errorMessage) {
                Biule.showShortToast(errorMessage);
                // The row is redrawn on failure as well as on success.
                notifyItemChanged(position);
            }

            private void handleComments(JokeCommentsRequest request) {
                List<DanmakuComment> list = request.getTypedItems();
                JokeDailyItem adapterItem = (JokeDailyItem) getAdapterItem(position);
                adapterItem.setComments(list);
                adapterItem.setCommentsLoaded(false);
                // Danmaku is turned on only when at least one comment came back; an empty result
                // stores an empty list and leaves it off.
                adapterItem.setDanmakuOn(!list.isEmpty());
                notifyItemChanged(position);
            }
        });
    }
}
