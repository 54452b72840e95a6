/*
 * List fragment for the general visitor tab. Unlike FavorFragment, it supplies its page id, name,
 * layout and mode by overriding getters rather than calling init methods, and it uses its own
 * recycler layout. newInstance stores the user id under the key that UnfavorPresenter reads.
 */
package com.m4399.biule.module.user.home.visitor.unfavor;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class UnfavorFragment extends RecyclerFragment<UnfavorViewInterface, UnfavorPresenter> implements UnfavorViewInterface {
    @Override
    public String getPageId() {
        return "page.id.user.home.visitor.unfavor";
    }

    @Override
    public String getName() {
        return "page.user.home.visitor.unfavor";
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Registers the same two row types as the favor tab, because both lists come from
        // VisitorRequest.
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new FollowAdapterItem(R.id.visitor, 27));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recycler_without_offline;
    }

    @Override
    public int onInitMode() {
        return 1;
    }

    public static UnfavorFragment newInstance(int userId) {
        UnfavorFragment fragment = new UnfavorFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        return fragment;
    }
}
