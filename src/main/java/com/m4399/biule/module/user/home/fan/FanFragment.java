/*
 * Builds the fan list page as a recycler with a toolbar, and registers a divider row and the
 * shared follow-row delegate. newInstance puts the user id into the arguments, which FanPresenter
 * reads in onCreate.
 */
package com.m4399.biule.module.user.home.fan;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

/**
 * The view of fan list.
 */
public class FanFragment extends RecyclerFragment<FanViewInterface, FanPresenter>
        implements FanViewInterface {

    public FanFragment() {
        initName("page.user.home.fan");
        initPageId("page.id.user.home.fan");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.fan);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        // Scene 3 makes FollowItemPresenter log fan-list analytics events, such as
        // action_user_home_fan_follow and action_user_home_fan_avatar.
        registerViewDelegate(new FollowAdapterItem(R.id.fan, 3));
    }

    /**
     * Bundle the fan fragment.
     *
     * @param userId the user's id.
     * @return the build fragment.
     */
    public static FanFragment newInstance(int userId) {
        FanFragment fragment = new FanFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        return fragment;
    }
}
