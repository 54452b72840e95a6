/*
 * Share view contract, adding no members of its own to JokeFavoriteViewInterface.
 */
package com.m4399.biule.module.joke.share;

import com.m4399.biule.module.joke.favorite.JokeFavoriteViewInterface;

public interface ShareViewInterface extends JokeFavoriteViewInterface {

}
