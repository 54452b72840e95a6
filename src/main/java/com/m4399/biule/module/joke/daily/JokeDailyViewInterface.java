/*
 * View contract for the daily joke fragment, adding nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.joke.daily;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface JokeDailyViewInterface extends RecyclerViewInterface {
}
