/*
 * Screen that hosts a single FavoritedJokeFragment to show the user's favorited jokes.
 */
package com.m4399.biule.module.joke.favorite;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

public class FavoritedJokeActivity extends SingleFragmentActivity {
    @Override
    public String getName() {
        return "screen.joke.favorite";
    }

    @Override
    public Fragment onCreateFragment() {
        return new FavoritedJokeFragment();
    }
}
