/*
 * Joke list adapter whose single row type is a JokeViewDelegate keyed by R.id.joke.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;

/**
 * 笑话适配器。
 */
public class JokeAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke));
    }
}
