/*
 * Shows a tag's hot jokes as a recycler list. newInstance stores the tag id under the JOKE_TAG_ID
 * argument key, and HotPresenter reads it back in onCreate. Each row is drawn by a
 * JokeViewDelegate bound to R.id.joke.
 */
package com.m4399.biule.module.joke.tag.detail.hot;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class HotFragment extends RecyclerFragment<RecyclerViewInterface, HotPresenter> implements RecyclerViewInterface {
    public HotFragment() {
        initName("page.joke.tag.hot");
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 19));
    }

    public static HotFragment newInstance(int tagId) {
        HotFragment fragment = new HotFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_TAG_ID", tagId);
        return fragment;
    }
}
