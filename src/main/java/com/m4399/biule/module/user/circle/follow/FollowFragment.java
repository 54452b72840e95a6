/*
 * Shows the follow list page as a recycler fragment backed by FollowAdapter. The fragment acts as
 * its own FollowViewInterface.
 */
package com.m4399.biule.module.user.circle.follow;

import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class FollowFragment extends RecyclerFragment<FollowViewInterface, FollowPresenter>
        implements FollowViewInterface {
    @Override
    public String getName() {
        return "page.user.circle.follow";
    }

    @Override
    public String getPageId() {
        return "page.id.user.circle.follow";
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new FollowAdapter();
    }

    @Override
    protected int getSpanCount() {
        // Gives the base RecyclerFragment 4 as the span count.
        return 4;
    }
}
