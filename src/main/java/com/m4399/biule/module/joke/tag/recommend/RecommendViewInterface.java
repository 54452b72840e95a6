/*
 * Marker view contract for the recommend list that adds nothing to the generic recycler view
 * methods.
 */
package com.m4399.biule.module.joke.tag.recommend;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface RecommendViewInterface extends RecyclerViewInterface {
}
