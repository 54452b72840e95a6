/*
 * Base presenter for views that toggle a joke's favorite state. It keeps the joke id read from the
 * arguments in onCreate. toggleFavorite only posts an event on the main bus.
 */
package com.m4399.biule.module.joke.favorite;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;

public abstract class BaseFavoritePresenter<V extends JokeFavoriteViewInterface> extends BasePagePresenter<V> {

    private int jokeId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Bundle.getInt gives 0 when the key is missing, and getJokeId returns this value.
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
    }

    public void toggleFavorite() {
        // Posts a fresh JokeFavoriteHelper, which carries no joke or state. Whatever listens for
        // it on the main bus does the work.
        Buses.postToMainBus(new JokeFavoriteHelper());
    }

    public int getJokeId() {
        return jokeId;
    }
}
