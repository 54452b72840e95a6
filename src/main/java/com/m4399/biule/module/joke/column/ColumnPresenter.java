/*
 * Loads the column page and turns the model into the flat list of rows the fragment shows.
 * loadContent fires the request, and on first success buildItems adds the banner and then the
 * hhxb, series and picture sections. Each section is added only when its data is non-empty, and
 * the finished list goes to handleResponse. Each section title carries an analytics event and a
 * scheme URL for its full listing, and failures pass their error text to handleFailure.
 */
package com.m4399.biule.module.joke.column;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.banner.BannerListHelper;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.entry.EntryItem;
import com.m4399.biule.module.base.recycler.grid.GridData;
import com.m4399.biule.module.joke.column.hhxb.ColumnHhxbData;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.module.joke.series.SeriesItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏的 Presenter。
 */
public class ColumnPresenter extends RecyclerListPresenter<ColumnContract.View> {

    public ColumnPresenter() {
        setShowNoMore(false);
    }

    @Override
    public void refresh() {
        // The page index is reset first, so the reload starts again from the initial page.
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    @Override
    protected void loadContent() {
        // -7 is sent as the model's "type" parameter; the list is built in onSuccessFirst, and
        // failures go to handleFailure.
        ApiManager.request(new ColumnModel(-7), true).subscribe(new ApiSubscriber<ColumnModel>() {
            @Override
            public void onSuccessFirst(ColumnModel model) {
                buildItems(model);
            }

            @Override
            public void showFailure(ColumnModel model, String error, boolean show) {
                handleFailure(error);
            }
        });
    }

    private void buildItems(ColumnModel model) {
        List<AdapterItem> items = new ArrayList<>();

        // The banner, when present, goes first so it sits at the top of the list.
        BannerListHelper.addIfNotEmpty(items, model.getBanner());

        ColumnHhxbData hhxbData = model.getHhxbData();
        // A null data object, a null list or an empty list each skips the whole section, title
        // included.
        if (hhxbData != null && hhxbData.getItems() != null && !hhxbData.getItems().isEmpty()) {
            ColumnItem hhxbTitle = ColumnItem.createWithIcon(R.drawable.app_icon_haha, R.string.hhxb);
            UmengEvent umengEvent = new UmengEvent("action_column_wonderfultalk_more", "feature", "哈哈笑报");
            hhxbTitle.setUmengEvent(umengEvent);
            hhxbTitle.setTargetUrl(SchemeRouter.buildSchemeUrl("hhxb"));
            hhxbTitle.setMore(true);
            items.add(hhxbTitle);
            // The whole hhxb list goes in as a single item, which ColumnHhxbDelegate renders as
            // one row.
            items.add(hhxbData);
        }

        addSeriesItems(items, model);

        List<PictureModel> pictures = model.getPictures();
        if (pictures != null && !pictures.isEmpty()){
            ColumnItem atlasTitle = ColumnItem.createWithIcon(R.drawable.app_icon_atlas, R.string.column_picture);
            UmengEvent umengEvent = new UmengEvent("action_column_atlas_more", "feature", "搞笑图集");
            atlasTitle.setUmengEvent(umengEvent);
            atlasTitle.setTargetUrl(SchemeRouter.buildSchemeUrl("picture"));
            atlasTitle.setMore(true);
            // Only the picture title gets a bottom margin: 16dp converted to pixels with the
            // activity's density.
            atlasTitle.setMarginEnabled(true);
            atlasTitle.setMarginBottom(DensityUtils.dpToPx(getActivity(), 16.0F));
            items.add(atlasTitle);

            // Each picture is its own row, unlike the series items, which share one grid item.
            items.addAll(pictures);

            EntryItem pictureEntry = EntryItem.ofUrl(SchemeRouter.buildSchemeUrl("picture"));
            // The entry reuses the title's analytics event, so both record
            // action_column_atlas_more.
            pictureEntry.setUmengEvent(umengEvent);
            items.add(pictureEntry);

            items.add(DividerItem.create());
        }

        // This call is reached even when every section was skipped and the list is empty.
        handleResponse(model, items);
    }

    /**
     * Adds the series title and one GridData holding every series item; nothing is added when the
     * list is null or empty.
     */
    private void addSeriesItems(List<AdapterItem> items, ColumnModel model) {
        List<SeriesItem> series = model.getSeries();
        if (series != null && !series.isEmpty()){
            ColumnItem seriesTitle = ColumnItem.createWithIcon(R.drawable.app_icon_funny, R.string.column_series);
            UmengEvent umengEvent = new UmengEvent( "action_column_series_more", "feature", "搞笑专题");
            seriesTitle.setUmengEvent(umengEvent);
            seriesTitle.setTargetUrl(SchemeRouter.buildSchemeUrl("series"));
            seriesTitle.setMore(true);
            items.add(seriesTitle);

            GridData grid = new GridData(2);
            for (SeriesItem item : series) {
                // Each series takes one of the grid's two spans, so five series would lay out as
                // rows of 2, 2 and 1.
                item.setSpanSize(1);
                item.setGridDividerEnabled(true);
                grid.addItem(item);
            }
            items.add(grid);
        }
    }

    @Override
    public void onPageSelected() {
        // Selecting the tab only logs an analytics event and does not reload data.
        UmengAnalytics.onEvent("action_joke_category_column");
    }
}
