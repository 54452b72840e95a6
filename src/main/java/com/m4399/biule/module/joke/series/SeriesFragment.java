/*
 * Shows the joke series list as a recycler page whose rows come from SeriesAdapter and whose
 * paging runs through SeriesListPresenter. A caller that embeds the page can pass a hide-toolbar
 * flag through newInstance. The flag is stored as an argument, read back in onInit and applied in
 * onInitView once the view exists.
 */
package com.m4399.biule.module.joke.series;

import android.os.Bundle;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class SeriesFragment extends RecyclerFragment<SeriesViewInterface, SeriesListPresenter> implements SeriesViewInterface {
    private static final String EXTRA_HIDE_TOOLBAR = "hide_toolbar";

    {
        // This is an instance initializer, so the name, layout and title are set before any
        // lifecycle callback runs.
        initName("page.series");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.column_series);
    }

    private boolean isHideToolbar;

    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        super.onInit(arguments, savedInstanceState);
        // Bundle.getBoolean returns false when the key is absent, so the toolbar stays visible
        // unless newInstance(true) set the flag.
        isHideToolbar = arguments.getBoolean(EXTRA_HIDE_TOOLBAR);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // This runs after super.onInitView has built the view, so getToolbar has a toolbar to
        // hide.
        if (isHideToolbar) {
            getToolbar().setVisibility(View.GONE);
        }
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new SeriesAdapter();
    }

    public static SeriesFragment newInstance(boolean hideToolbar) {
        SeriesFragment fragment = new SeriesFragment();
        fragment.setArgument(EXTRA_HIDE_TOOLBAR, hideToolbar);
        return fragment;
    }
}
