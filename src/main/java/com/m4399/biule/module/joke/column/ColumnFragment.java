/*
 * Hosts the column list screen and pairs a white recycler layout with ColumnPresenter. It
 * registers one view delegate for each kind of row the presenter builds: the hhxb strip, banner,
 * dividers, section titles, series, pictures, more-entries and the grid wrapper.
 */
package com.m4399.biule.module.joke.column;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.banner.BannerPagerItemType;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.entry.MoreEntryItemType;
import com.m4399.biule.module.base.recycler.grid.GridDelegate;
import com.m4399.biule.module.joke.column.hhxb.ColumnHhxbDelegate;
import com.m4399.biule.module.joke.column.picture.ColumnPictureItemFactory;
import com.m4399.biule.module.joke.column.series.ColumnSeriesItemFactory;

/**
 * 专栏的 Fragment。
 */
public class ColumnFragment extends RecyclerFragment<ColumnContract.View, ColumnPresenter>
        implements ColumnContract.View {

    public ColumnFragment() {
        initName("column");
        initLayoutId(R.layout.app_fragment_recycler_white);
        // Two spans per row, the same count the presenter passes to the series GridData.
        initSpanCount(2);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Each delegate is keyed by its own R.id view type, and every item the presenter adds to
        // the list needs a matching delegate here.
        registerViewDelegate(new ColumnHhxbDelegate(R.id.hhxb));
        registerViewDelegate(new BannerPagerItemType(R.id.banner));
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new ColumnSeriesItemFactory(R.id.series));
        registerViewDelegate(new ColumnPictureItemFactory(R.id.picture));
        registerViewDelegate(new MoreEntryItemType(R.id.more));
        registerViewDelegate(new GridDelegate(R.id.grid));
    }
}
