/*
 * View type for the joke list that adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.user.home.joke;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface JokeViewInterface extends RecyclerViewInterface {
}
