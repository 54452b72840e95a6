/*
 * Sets up the recycler screen for common-interest users with its name, page id, title, a layout
 * that has a toolbar, and mode 3, then supplies RecommendAdapter to render what RecommendPresenter
 * loads.
 */
package com.m4399.biule.module.user.circle.recommend;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class RecommendFragment
        extends RecyclerFragment<RecommendViewInterface, RecommendPresenter>
        implements RecommendViewInterface {

    public RecommendFragment() {
        initName("page.user.circle.recommend");
        initPageId("page.id.user.circle.recommend");
        initTitleResource(R.string.common_interests);
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initMode(3);
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new RecommendAdapter();
    }
}
