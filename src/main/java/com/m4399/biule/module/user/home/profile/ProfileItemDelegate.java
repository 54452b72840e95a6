/*
 * Plugs the profile header row into the user home recycler list. It supplies the row layout and
 * wraps each inflated view in a ProfileViewHolder. Every row gets a new ProfilePresenter through
 * createPresenter.
 */
package com.m4399.biule.module.user.home.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * 个人主页，个人信息
 */
public class ProfileItemDelegate extends PresenterDelegate {

    public ProfileItemDelegate(int type) {
        super(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_home_profile;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ProfileViewHolder(view);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    /**
     * onCreatePresenter routes through this public method, so a subclass can override it to return
     * another ProfileItemPresentable.
     */
    public ProfileItemPresentable createPresenter(int viewType) {
        return new ProfilePresenter();
    }
}
