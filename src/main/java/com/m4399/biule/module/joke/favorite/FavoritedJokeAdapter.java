/*
 * Joke adapter that ignores FavoritedEvent; FavoritedJokePresenter removes unfavorited rows
 * instead.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.joke.JokeAdapter;

public class FavoritedJokeAdapter extends JokeAdapter {
    @Override
    public void onEventMainThread(FavoritedEvent event) {
    }
}
