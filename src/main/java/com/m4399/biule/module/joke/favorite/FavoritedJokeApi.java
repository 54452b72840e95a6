/*
 * Fetches one page of the user's favorited jokes, building each item as a JokeModel and supplying
 * the tip shown when the list is empty.
 */
package com.m4399.biule.module.joke.favorite;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListApi;

public class FavoritedJokeApi extends ListApi<JokeModel> {
    public FavoritedJokeApi(int page) {
        super(page);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getFavorite";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public JokeModel getItem(JsonObject object) {
        JokeModel joke = JokeModel.from(object);
        // Items come from the favorites list, so each one is marked favorited.
        joke.setFavorited(true);
        return joke;
    }

    @Override
    protected int getEmptyId() {
        return R.string.favorited_joke_empty_tip;
    }
}
