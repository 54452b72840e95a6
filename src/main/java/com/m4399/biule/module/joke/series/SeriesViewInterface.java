/*
 * View contract for the series list page, adding nothing to the recycler view contract.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface SeriesViewInterface extends RecyclerViewInterface {
}
