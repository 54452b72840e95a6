/*
 * Joke action request that adds a joke, identified by id and list position, to the user's
 * favorites.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.joke.action.JokeActionApi;

public class JokeFavoriteApi extends JokeActionApi {
    public JokeFavoriteApi(int jokeId, int position) {
        super(jokeId, position);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addFavorite";
    }
}
