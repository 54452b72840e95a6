/*
 * Recycler view contract for the master-rank list, adding no members.
 */
package com.m4399.biule.module.joke.rank.master;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface MasterListViewInterface extends RecyclerViewInterface {
}
