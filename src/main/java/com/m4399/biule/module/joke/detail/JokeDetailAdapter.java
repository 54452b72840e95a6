package com.m4399.biule.module.joke.detail;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.subhead.SubheadDelegate;
import com.m4399.biule.module.joke.JokeDelegate;
import com.m4399.biule.module.joke.comment.JokeCommentDelegate;

public class JokeDetailAdapter extends BaseAdapter {
    /**
     * The detail list mixes three item types: subheads, the joke itself and its comments, each
     * bound by its own delegate.
     */
    @Override
    public void onRegisterViewDelegate() {
        register(new SubheadDelegate(R.id.subhead));
        register(new JokeDelegate(R.id.joke, 16));
        register(new JokeCommentDelegate(R.id.comment));
    }
}
