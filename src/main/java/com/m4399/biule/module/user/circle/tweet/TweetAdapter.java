/*
 * Recycler adapter that mixes joke, champion and follow rows, tying each delegate to its own view
 * type id; follow rows use the literal 101.
 */
package com.m4399.biule.module.user.circle.tweet;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.user.circle.follow.FollowDelegate;

public class TweetAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke, 20));

        register(new ChampionDelegate(R.id.champion));

        register(new FollowDelegate(101));
    }
}
