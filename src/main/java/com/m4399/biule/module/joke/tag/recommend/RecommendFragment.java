/*
 * Shows recommended joke tags in a recycler list driven by RecommendPresenter, with a divider type
 * and a tag item type registered for its rows. A boolean argument written by newInstance is read
 * in onCreate and applied in onStart to hide the toolbar, so an embedding host can drop it. The
 * search icon sends taps to the presenter's openSearch, which navigates to tag search.
 */
package com.m4399.biule.module.joke.tag.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class RecommendFragment extends RecyclerFragment<RecommendViewInterface, RecommendPresenter>
        implements View.OnClickListener, RecommendViewInterface {
    private ImageView mSearch;

    /**
     * Defaults to false, so a fragment built with the plain constructor keeps its toolbar.
     */
    public boolean isHideToolbar = false;

    public RecommendFragment() {
        initName("page.joke.tag.recommend");
        initTitleResource(R.string.today_subscription);
        initLayoutId(R.layout.app_fragment_joke_tag_recommend);
    }

    public static Fragment newInstance(boolean isHideToolbar) {
        Bundle args = new Bundle();
        args.putBoolean("isHideToolbar", isHideToolbar);

        Fragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment was made with the constructor instead of
        // newInstance, and the flag then stays false.
        Bundle args = getArguments();
        if (args != null) {
            isHideToolbar = args.getBoolean("isHideToolbar");
        }
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mSearch = (ImageView) findView(R.id.search);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null check skips hosts that provide no toolbar. Hiding uses GONE, so the toolbar's
        // space is freed for the list.
        if (isHideToolbar) {
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The listener is passed through wrap before being attached, as in the other fragments of
        // this module.
        mSearch.setOnClickListener(wrap(this));
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        // Tag rows are registered with scene 12, while the search adapter registers its tag rows
        // with 13.
        registerViewDelegate(new TagItemCreator(R.id.tag, 12));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                getPresenter().openSearch();
                break;
        }
    }

}
