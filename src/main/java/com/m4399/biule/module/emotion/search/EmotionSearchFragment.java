/*
 * Shows emotion search as a recycler with three columns. The delegates registered here cover the
 * row kinds the presenter builds: dividers, the empty tip, column headers, emotion cells, grids,
 * and the keyword rows used for hot keywords and history.
 */
package com.m4399.biule.module.emotion.search;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.app.search.history.HistoryAdapterItem;
import com.m4399.biule.module.app.search.result.SearchEmptyItem;
import com.m4399.biule.module.base.recycler.GridItemDecoration;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.grid.GridDelegate;
import com.m4399.biule.module.emotion.EmotionItemType;

public class EmotionSearchFragment
        extends RecyclerFragment<EmotionSearchContract.View, EmotionSearchPresenter>
        implements EmotionSearchContract.View {

    public EmotionSearchFragment() {
        initName("page.emotion.search");
        initNavigationIcon(R.drawable.app_icon_close);
        // Three columns matches the count of 3 that the presenter passes to fillBlankItems when it
        // builds result rows.
        initSpanCount(3);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The grid decoration takes its span count from the fragment, so spacing follows the
        // column count set in the constructor.
        addItemDecoration(new GridItemDecoration(getSpanCount()));
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new SearchEmptyItem(101));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new EmotionItemType(R.id.emotion));
        registerViewDelegate(new GridDelegate(R.id.grid));
        registerViewDelegate(new HistoryAdapterItem(com.m4399.biule.R.id.keyword));
    }
}
