/*
 * View contract for the favor list; it adds nothing to the recycler view contract.
 */
package com.m4399.biule.module.user.home.visitor.favor;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface FavorViewInterface extends RecyclerViewInterface {
}
