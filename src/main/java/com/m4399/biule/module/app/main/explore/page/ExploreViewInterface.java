/*
 * View contract for the discover page, adding nothing to the base recycler view interface.
 */
package com.m4399.biule.module.app.main.explore.page;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface ExploreViewInterface extends RecyclerViewInterface {

}
