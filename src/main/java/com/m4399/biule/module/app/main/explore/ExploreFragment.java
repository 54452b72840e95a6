/*
 * Hosts the main explore screen as a two-tab pager: a discover tab from ExploreTab, then a
 * subscribed-category page from CategoryPage. The constructor sets the page name and layout and
 * turns off the navigation icon. onFindView looks up the search button and onInitView attaches the
 * click listener to it, so the lookup has to run first. Tapping search routes to the search
 * screen.
 */
package com.m4399.biule.module.app.main.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.page.ExploreTab;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.joke.category.CategoryPage;

public class ExploreFragment extends PagerFragment<ExploreContract.View, ExplorePresenter, Void>
        implements View.OnClickListener, ExploreContract.View {

    private ImageView mSearchBtn;

    public ExploreFragment() {
        initName("page.main.subscription");
        initLayoutId(R.layout.app_fragment_subscription);
        initRequireNavigationIcon(false);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mSearchBtn = findView(R.id.search);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The listener is passed through wrap before it is set, not attached directly.
        mSearchBtn.setOnClickListener(wrap(this));
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Tabs appear in the order they are added, so discover comes first.
        adapter.add(new ExploreTab(R.string.discover));
        adapter.add(CategoryPage.ofSubscribe());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                getRouter().startSearch();
                break;
        }
    }
}
