/*
 * Binds a SeriesItem to its row view and handles clicks on the row. A click first logs an
 * analytics event and then opens SeriesDetailActivity for the item's subject id.
 */
package com.m4399.biule.module.joke.series;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.series.detail.SeriesDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class SeriesItemPresenter extends ItemPresenter<SeriesItemView, SeriesItem> implements SeriesItemPresentable {
    public static final String TYPE_BIG = "big";
    public static final String TYPE_SMALL = "small";

    @Override
    protected void onBindItem(SeriesItemView view, SeriesItem item) {
        view.showTitle(item.getTitle());
        view.showHot(item.getViews());
        // The user name is inserted into the from_template string resource before it is shown.
        view.showFrom(Biule.getStringResource(R.string.from_template, item.getUserName()));
        // isBig was set by the delegate during layout selection, so tile rows request the large
        // image.
        view.showPhoto(item.getPhotoUrl(), item.isBig());
    }

    @Override
    public void onItemClick() {
        logClick();
        // Passes getSubjectId, not getSeriesId; the detail screen sends this value to the server
        // as subject_id.
        SeriesDetailActivity.start(getView().getStarter(), getItem().getSubjectId());
    }

    private void logClick() {
        if (getItem().hasUmengEvent()) {
            UmengAnalytics.onEventParameter(getItem().getEventId(), "title", getItem().getTitle());
        } else {
            SeriesItem legacyItem = getLegacyItem();
            // Items without their own event fall back to a fixed event id, with the parameter name
            // "big" or "small" taken from the item's size.
            UmengAnalytics.onEventParameter("action_joke_category_series_list", legacyItem.isBig() ? TYPE_BIG : TYPE_SMALL, legacyItem.getTitle());
        }
    }
}
