/*
 * Binds BaseFavoritePresenter's favorite logic, unchanged, to the view type JokeActionFragment
 * implements.
 */
package com.m4399.biule.module.joke.action;

import com.m4399.biule.module.joke.favorite.BaseFavoritePresenter;
import com.m4399.biule.module.joke.favorite.JokeFavoriteViewInterface;

public class JokeActionPresenter extends BaseFavoritePresenter<JokeFavoriteViewInterface> {
}
