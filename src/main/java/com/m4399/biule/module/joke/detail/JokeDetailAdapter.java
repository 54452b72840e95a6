/*
 * Adapter for a joke's detail screen that registers three row delegates, for a subhead, the joke
 * itself and its comments, each keyed by its own R.id value.
 */
package com.m4399.biule.module.joke.detail;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.comment.CommentDelegate;

public class JokeDetailAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new SubheadItemType(R.id.subhead));
        register(new JokeViewDelegate(R.id.joke, 16));
        register(new CommentDelegate(R.id.comment));
    }
}
