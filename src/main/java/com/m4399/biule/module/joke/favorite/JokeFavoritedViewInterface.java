/*
 * View contract shared by the favorites fragment and its presenter; it adds nothing to
 * RecyclerViewInterface.
 */
package com.m4399.biule.module.joke.favorite;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface JokeFavoritedViewInterface extends RecyclerViewInterface {
}
