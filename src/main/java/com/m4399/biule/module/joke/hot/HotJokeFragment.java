/*
 * Shows hot jokes in a pull-to-refresh, load-more list under a toolbar titled with the hot-joke
 * string. JokeAdapter renders each JokeModel, and HotJokePresenter, bound through the generic
 * parameters, supplies the data.
 */
package com.m4399.biule.module.joke.hot;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.module.base.content.RefreshMoreFragment;
import com.m4399.biule.module.joke.JokeAdapter;
import com.m4399.biule.module.joke.JokeModel;

/**
 * 热门曝单的界面。
 */
public class HotJokeFragment extends RefreshMoreFragment<HotJokeViewInterface, HotJokePresenter, JokeModel> implements HotJokeViewInterface {

    @Override
    public String getName() {
        return "page.joke.hot";
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_refresh_more_with_toolbar;
    }

    @Override
    public int getTitleResource() {
        return R.string.hot_joke;
    }

    @Override
    public BaseAdapter<JokeModel> onCreateAdapter() {
        return new JokeAdapter();
    }

    @Override
    public int getMode() {
        return 2;
    }
}
