/*
 * Recycler view contract for the hot-rank list, adding no members.
 */
package com.m4399.biule.module.joke.rank.hot;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface HotListViewInterface extends RecyclerViewInterface {
}
