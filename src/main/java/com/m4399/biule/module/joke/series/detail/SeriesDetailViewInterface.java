/*
 * View contract for the detail page, adding a way to show the subject name as its title.
 */
package com.m4399.biule.module.joke.series.detail;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface SeriesDetailViewInterface extends RecyclerViewInterface {
    void showTitle(String title);
}
