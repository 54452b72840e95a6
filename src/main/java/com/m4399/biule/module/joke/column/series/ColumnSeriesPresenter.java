/*
 * Binds a SeriesItem's photo URL and title to its row. On an item click it opens the series detail
 * screen for the item's subject id and logs an analytics event.
 */
package com.m4399.biule.module.joke.column.series;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.series.SeriesItem;
import com.m4399.biule.module.joke.series.detail.SeriesDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ColumnSeriesPresenter extends ItemPresenter<ColumnSeriesContract.View, SeriesItem>
        implements ColumnSeriesContract.Presenter {
    @Override
    protected void onBindItem(ColumnSeriesContract.View view, SeriesItem seriesItem) {
        getView().bindPhoto(seriesItem.getPhotoUrl());
        getView().bindTitle(seriesItem.getTitle());
    }

    @Override
    public void onItemClick() {
        // Here the starter comes first and the id second, the reverse of the argument order in the
        // picture row's detail call.
        SeriesDetailActivity.start(getView().getStarter(), getItem().getSubjectId());
        UmengAnalytics.onEvent("action_column_series");
    }
}
