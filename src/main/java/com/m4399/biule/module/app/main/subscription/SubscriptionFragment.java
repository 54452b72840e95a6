/*
 * Shows the main subscription screen as a tabbed pager with a search button. It is typed on the
 * explore contract and presenter. The constructor sets the page name, the layout and no navigation
 * icon. onFindView looks up the search button, and onInitView then attaches the click listener to
 * it. onInitAdapter registers the discover tab and the subscribe category page. Tapping search
 * hands navigation to the router.
 */
package com.m4399.biule.module.app.main.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.ExploreContract;
import com.m4399.biule.module.app.main.explore.ExplorePresenter;
import com.m4399.biule.module.app.main.explore.page.ExploreTab;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.joke.category.CategoryPage;

public class SubscriptionFragment extends PagerFragment<ExploreContract.View, ExplorePresenter, Void>
        implements View.OnClickListener, ExploreContract.View {
    private ImageView mSearchBtn;

    public SubscriptionFragment() {
        initName("page.main.subscription");
        initLayoutId(R.layout.app_fragment_subscription);
        initRequireNavigationIcon(false);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mSearchBtn = (ImageView) findView(R.id.search);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The listener is passed through wrap rather than set directly; onClick below receives the
        // resulting clicks.
        mSearchBtn.setOnClickListener(wrap(this));
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        adapter.add(new ExploreTab(R.string.discover));
        adapter.add(CategoryPage.ofSubscribe());
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the search id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.search:
                getRouter().startSearch();
                break;
        }
    }
}
