/*
 * View contract for the favorited-jokes page, fixing the refresh-and-more view to JokeModel items.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.base.content.RefreshMoreViewInterface;
import com.m4399.biule.module.joke.JokeModel;

public interface FavoritedJokeViewInterface extends RefreshMoreViewInterface<JokeModel> {
}
