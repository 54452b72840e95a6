/*
 * Contract for the header row of an hhxb detail page. The view shows title, nickname and avatar,
 * and the presenter reacts to joke-code and favorite events and to avatar and more taps.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.joke.JokeCodeModel;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;

public interface HhxbDetailHeaderContract {
    interface View extends ItemContract.View {
        void bindTitle(String title);

        void bindNickname(String nickname);

        void bindAvatar(String avatar);
    }

    interface Presenter extends ItemContract.Presenter<View, HhxbDetailHeaderItem> {
        void onEvent(JokeCodeModel jokeCodeModel);

        void onEvent(JokeFavoriteHelper favoriteHelper);

        void onAvatarClick();

        void onMoreClick();
    }
}
