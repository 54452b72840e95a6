/*
 * View contract for favorite presenters, told when a favorite action fails and whether it was a
 * remove or an add.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.app.ViewInterface;

public interface JokeFavoriteViewInterface extends ViewInterface {

    void onFavoriteFailure(boolean removeOrAdd);

}
