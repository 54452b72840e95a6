/*
 * Request that adds a joke to the user's favorites, sent to path "joke/addfavorite" with the joke
 * id.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.joke.action.JokeActionRequest;

/**
 * 收藏段子
 */
public class AddFavoriteRequest extends JokeActionRequest {

    public AddFavoriteRequest(int jokeId) {
        super(jokeId, 0);
        setPath("joke/addfavorite");
    }
}
