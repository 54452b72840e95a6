/*
 * Joke action request that removes a joke, identified by id and list position, from the user's
 * favorites.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.joke.action.JokeActionApi;

public class JokeUnfavoriteApi extends JokeActionApi {
    public JokeUnfavoriteApi(int jokeId, int position) {
        super(jokeId, position);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/delFavorite";
    }
}
