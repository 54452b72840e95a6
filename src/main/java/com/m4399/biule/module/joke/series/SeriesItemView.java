/*
 * Row operations that the presenter drives; isTile in showPhoto picks the large or the small image
 * URL in the holder.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.module.base.recycler.ItemView;

public interface SeriesItemView extends ItemView {
    void showTitle(String title);

    void showPhoto(String url, boolean isTile);

    void showHot(int views);

    void showFrom(String from);
}
