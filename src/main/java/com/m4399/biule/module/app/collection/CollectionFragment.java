/*
 * Shows the favorites pager inside a toolbar layout with the favorite title, and fills its tab
 * adapter with three tabs.
 */
package com.m4399.biule.module.app.collection;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

/**
 * 收藏界面
 */
public class CollectionFragment
        extends PagerFragment<CollectionContract.View, CollectionPresenter, Void>
        implements CollectionContract.View {

    public CollectionFragment() {
        initName("page.collection");
        initTitleResource(R.string.favorite);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Each tab is identified only by its title string. CollectionPagerItem later maps that
        // string to the fragment it creates, so these ids and that switch must stay in step.
        adapter.add(new CollectionPagerItem(R.string.joke));
        adapter.add(new CollectionPagerItem(R.string.emotion));
        adapter.add(new CollectionPagerItem(R.string.emotion_pack));
    }

}
