/*
 * Adapter for the favorited-jokes list, with one joke row delegate created with the extra argument
 * 22.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class JokeFavoritedAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke, 22));
    }
}
