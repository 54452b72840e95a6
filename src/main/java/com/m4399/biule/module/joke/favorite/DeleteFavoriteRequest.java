/*
 * Request that removes a joke from the user's favorites. Its path comes from overriding getPath
 * rather than from calling setPath.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.joke.action.JokeActionRequest;

/**
 * 取消收藏
 */
public class DeleteFavoriteRequest extends JokeActionRequest {

    public DeleteFavoriteRequest(int jokeId) {
        super(jokeId, 0);
    }

    @Override
    public String getPath() {
        return "joke/delfavorite";
    }
}
