/*
 * Declares view and presenter roles for a SeriesItem row whose view takes only a photo URL and a
 * title.
 */
package com.m4399.biule.module.joke.column.series;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.joke.series.SeriesItem;

public interface ColumnSeriesContract {
    interface View extends ItemContract.View {
        void bindPhoto(String photoUrl);

        void bindTitle(String title);
    }

    interface Presenter extends ItemContract.Presenter<View, SeriesItem> {
    }
}
