/*
 * List page for the user's funny jokes, drawn in a layout with a toolbar and filled by
 * FunnyJokePresenter.
 */
package com.m4399.biule.module.joke.funny;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemViewDelegate;
import com.m4399.biule.module.joke.picture.PictureViewDelegate;

public class FunnyJokeFragment extends RecyclerFragment<FunnyJokeContract.View, FunnyJokePresenter>
        implements FunnyJokeContract.View {
    {
        initName("page.joke.funny");
        initTitleResource(R.string.browser_history);
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
    }

    /**
     * Each delegate pairs a view id with one kind of row. HhxbItemViewDelegate, for one, claims
     * any HhxbItemModel, the type MyFunnyJokesRequest builds for joke_type 6, and the tip delegate
     * draws the row FunnyJokePresenter puts first.
     */
    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new TipItemType(R.id.tip));
        registerViewDelegate(new JokeViewDelegate(R.id.joke));
        registerViewDelegate(new HhxbItemViewDelegate(R.id.hhxb));
        registerViewDelegate(new PictureViewDelegate(R.id.picture));
    }
}
