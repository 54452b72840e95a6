package com.m4399.biule.module.user.gamebox;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class FriendsItemPresenter extends ItemPresenter<FriendsItemContract.View, FriendsItemModel>
        implements FriendsItemContract.Presenter {
    @Override
    protected void onBindItem(FriendsItemContract.View view, FriendsItemModel model) {
        view.setUnread(model.hasUnread(), model.getUnreadCount());
    }

    @Override
    public void onItemClick(int position) {
        UmengAnalytics.onEvent("action_user_gamebox_friends_entry");

        getRouter().startGameboxFriends(getItem().getUnreadCount());

        if (getItem().hasUnread()) {
            getItem().setUnreadCount(0);
            onBindItem(getView(), getItem());
        }
    }
}
