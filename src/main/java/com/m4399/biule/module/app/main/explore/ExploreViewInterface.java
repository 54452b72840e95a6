/*
 * Marks the explore screen's view as a recycler view; it adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.app.main.explore;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface ExploreViewInterface extends RecyclerViewInterface {
}
