/*
 * List fragment for the favor tab. It registers the row types for the divider and for user
 * entries. newInstance stores the user id as an argument, and FavorPresenter reads it in onCreate.
 */
package com.m4399.biule.module.user.home.visitor.favor;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class FavorFragment extends RecyclerFragment<FavorViewInterface, FavorPresenter> implements FavorViewInterface {
    {
        initPageId("page.id.user.home.visitor.favor");
        initName("page.user.home.visitor.favor");
        initMode(1);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // The two registered types match what VisitorRequest produces: one divider on the first
        // page, followed by user rows.
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new FollowAdapterItem(R.id.visitor, 27));
    }

    public static FavorFragment newInstance(int userId) {
        FavorFragment fragment = new FavorFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        return fragment;
    }
}
