package com.m4399.biule.module.user.gamebox;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface GameboxFriendsContract {
    interface View extends CollectionContract.View {
    }

    interface Presenter extends CollectionContract.Presenter<View>, GameboxLoginContract.Presenter<View> {
    }
}
