/*
 * Shows a toolbar screen with a recycler list of new followers, filled by NewFanPresenter. Two
 * view delegates draw its rows: one for divider rows and one for follower rows.
 */
package com.m4399.biule.module.message.newfan;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.fan.FanViewInterface;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class NewFanFragment extends RecyclerFragment<FanViewInterface, NewFanPresenter> implements FanViewInterface {

    public NewFanFragment() {
        initName("page.message.fan");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.new_fans);
    }

    /**
     * Each delegate is registered under its own view id, R.id.divider and R.id.fan.
     */
    @Override
    protected void onRegisterViewDelegate() {
        // 分割线
        registerViewDelegate(new DividerItemType(R.id.divider));

        // 粉丝
        registerViewDelegate(new FollowAdapterItem(R.id.fan, 18));
    }

    public static NewFanFragment newInstance() {
        // The id goes into the arguments under the key that NewFanPresenter.onCreate reads, so the
        // list loads this user's followers.
        final int userId = UserManager.getInstance().getUserId();

        NewFanFragment fragment = new NewFanFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        return fragment;
    }
}
