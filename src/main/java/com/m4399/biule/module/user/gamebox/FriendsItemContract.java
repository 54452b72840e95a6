package com.m4399.biule.module.user.gamebox;

import com.m4399.biule.module.base.recycler.ItemContract;

public interface FriendsItemContract {
    interface View extends ItemContract.View {
        void setUnread(boolean hasUnread, int count);
    }

    interface Presenter extends ItemContract.Presenter<View, FriendsItemModel> {
    }
}
