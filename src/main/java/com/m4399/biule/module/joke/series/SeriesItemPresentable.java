/*
 * Presenter contract that binds a SeriesItem model to a SeriesItemView row.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface SeriesItemPresentable extends ItemPresenterInterface<SeriesItemView, SeriesItem> {
}
