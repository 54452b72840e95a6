/*
 * Page that shows the user's favorited jokes through the refresh-and-more base fragment.
 * FavoritedJokePresenter fetches the pages, and FavoritedJokeAdapter renders the JokeModel rows in
 * a layout with a toolbar titled my_favorite.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.module.base.content.RefreshMoreFragment;
import com.m4399.biule.module.joke.JokeModel;

public class FavoritedJokeFragment
        extends RefreshMoreFragment<FavoritedJokeViewInterface, FavoritedJokePresenter, JokeModel>
        implements FavoritedJokeViewInterface {
    @Override
    public String getName() {
        return "page.joke.favorite";
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_refresh_more_with_toolbar;
    }

    @Override
    public int getTitleResource() {
        return R.string.my_favorite;
    }

    @Override
    public BaseAdapter<JokeModel> onCreateAdapter() {
        return new FavoritedJokeAdapter();
    }
}
