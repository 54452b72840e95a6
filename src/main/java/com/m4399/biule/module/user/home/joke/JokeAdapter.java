/*
 * Recycler adapter whose only registered delegate is JokeViewDelegate, for rows of type R.id.joke.
 */
package com.m4399.biule.module.user.home.joke;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class JokeAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke, 26));
    }
}
