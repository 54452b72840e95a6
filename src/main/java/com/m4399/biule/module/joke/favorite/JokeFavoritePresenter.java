/*
 * Toggles a joke's favorite state from a page whose bundle gives the joke id, list position and
 * current favorited flag. favoriteOrUnfavorite logs an analytics event and posts an unfavorite or
 * favorite request depending on that flag. The finished request returns through the matching
 * onEventMainThread handler, and resolveFavoriteApi reports the outcome, broadcasts a
 * FavoritedEvent and closes the view.
 */
package com.m4399.biule.module.joke.favorite;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.joke.action.JokeActionApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public abstract class JokeFavoritePresenter<V extends JokeFavoriteViewInterface> extends BasePagePresenter<V> {
    private int mJokeId;
    private int mPosition;
    /**
     * Read once in onCreate and never updated after a result, so it holds the state the page was
     * opened with.
     */
    private boolean mFavorited;

    @Override
    public void onCreate(Bundle bundle, Bundle state) {
        // 笑话主键
        mJokeId = bundle.getInt("com.m4399.biule.extra.JOKE_ID");
        // 位置
        mPosition = bundle.getInt("com.m4399.biule.extra.POSITION");
        // 是否已经收藏
        mFavorited = bundle.getBoolean("com.m4399.biule.extra.FAVORITED");
    }

    /**
     * 收藏或取消收藏
     */
    public void favoriteOrUnfavorite() {
        String event = mFavorited ? "action_joke_more_unfavorite" : "action_joke_more_favorite";
        UmengAnalytics.onEvent(event);
        // 收藏命令
        BusManager.postRequest(mFavorited ?
                new JokeUnfavoriteApi(mJokeId, mPosition) : new JokeFavoriteApi(mJokeId, mPosition));
    }

    public void onEventMainThread(JokeFavoriteApi api) {
        resolveFavoriteApi(api, true);
    }

    public void onEventMainThread(JokeUnfavoriteApi api) {
        resolveFavoriteApi(api, false);
    }

    private void resolveFavoriteApi(final JokeActionApi api, final boolean favorited) {
        if (!api.isSuccessOrToast()) {
            getView().onFavoriteFailure(favorited);
            Biule.showShortToast(favorited ? R.string.favorite_failure : R.string.unfavorite_failure);
            return;
        }

        // 判断状态
        if (!api.isOk() && api.getResultCode() != 4) {
            return;
        }

        Biule.showShortToast(favorited ? R.string.favorited : R.string.unfavorited);
        // 发送已收藏事件
        FavoritedEvent event = new FavoritedEvent(mPosition, favorited);
        BusManager.postMain(event);
        // 关闭对话框
        getView().dismiss();
    }

    public int getJokeId() {
        return mJokeId;
    }

    public int getPosition() {
        return mPosition;
    }
}
