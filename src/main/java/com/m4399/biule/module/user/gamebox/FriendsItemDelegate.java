package com.m4399.biule.module.user.gamebox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FriendsItemDelegate extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    public FriendsItemDelegate(int id) {
        super(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_gamebox_friends;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new FriendsViewHolder(view);
    }

    public FriendsItemContract.Presenter createPresenter(int position) {
        return new FriendsItemPresenter();
    }
}
