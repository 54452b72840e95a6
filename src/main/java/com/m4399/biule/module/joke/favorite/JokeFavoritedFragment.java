/*
 * Recycler screen that lists the user's favorited jokes, backed by FavoritedListPresenter. It
 * registers one view delegate per model kind that FavoriteListRequest can produce.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemViewDelegate;
import com.m4399.biule.module.joke.picture.PictureViewDelegate;
import com.m4399.biule.module.joke.JokeViewDelegate;

/**
 * 我收藏的段子
 */
public class JokeFavoritedFragment extends RecyclerFragment<JokeFavoritedViewInterface, FavoritedListPresenter>
        implements JokeFavoritedViewInterface {

    public JokeFavoritedFragment() {
        initName("page.joke.favorite");
    }

    @Override
    protected void onInitContentLoadView(ContentLoadView contentLoadView) {
        // Text shown when the content view reports an empty list.
        contentLoadView.setEmptyTip(R.string.joke_favorited_empty_tip);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Plain jokes, "hhxb" items and pictures each get their own delegate, matching the three
        // branches of FavoriteListRequest.parseModel.
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 22));
        registerViewDelegate(new HhxbItemViewDelegate(R.id.hhxb));
        registerViewDelegate(new PictureViewDelegate(R.id.picture));
    }
}
