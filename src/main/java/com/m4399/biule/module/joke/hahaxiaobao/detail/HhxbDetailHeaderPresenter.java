/*
 * Presenter for the hhxb detail header. It binds the author name, the joke text as title and the
 * avatar, and turns events and taps into profile navigation, the more sheet or a favorite toggle.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.JokeCodeModel;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.favorite.JokeFavoriteHelper;
import com.m4399.biule.module.joke.more.MoreFragment;

public class HhxbDetailHeaderPresenter
        extends ItemPresenter<HhxbDetailHeaderContract.View, HhxbDetailHeaderItem>
        implements HhxbDetailHeaderContract.Presenter {

    @Override
    protected void onBindItem(HhxbDetailHeaderContract.View view, HhxbDetailHeaderItem item) {
        view.bindNickname(item.getUsername());
        view.bindTitle(item.getText());
        view.bindAvatar(item.getAvatarUrl());
    }

    @Override
    public void onEvent(JokeCodeModel jokeCodeModel) {
        // A joke-code event, which the delegate forwards only when its value is 6, opens the same
        // more sheet as a tap on more.
        onMoreClick();
    }

    @Override
    public void onEvent(JokeFavoriteHelper favoriteHelper) {
        // The legacy item is cast to JokeModel, and its deleted state is passed with it to
        // toggleFavorite.
        JokeModel item = (JokeModel) getLegacyItem();
        JokeFavoriteHelper.toggleFavorite(this, item, item.isDeleted());
    }

    @Override
    public void onAvatarClick() {
        int userId = getItem().getUserId();
        getView().startHome(userId);
    }

    @Override
    public void onMoreClick() {
        attach();
        MoreFragment.show(getItem());
    }
}
