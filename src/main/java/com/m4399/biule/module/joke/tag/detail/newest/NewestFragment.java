/*
 * Shows a tag's newest jokes as a recycler list, built the same way as the hot tab. newInstance
 * puts the tag id under the JOKE_TAG_ID argument key for NewestPresenter to read. A
 * JokeViewDelegate bound to R.id.joke draws each row.
 */
package com.m4399.biule.module.joke.tag.detail.newest;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class NewestFragment extends RecyclerFragment<RecyclerViewInterface, NewestPresenter> implements RecyclerViewInterface {
    public NewestFragment() {
        initName("page.joke.tag.detail.newest");
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 19));
    }

    public static NewestFragment newInstance(int tagId) {
        NewestFragment fragment = new NewestFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_TAG_ID", tagId);
        return fragment;
    }
}
