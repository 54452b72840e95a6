package com.m4399.biule.module.user.gamebox.bind;

import com.m4399.biule.module.base.recycler.ItemContract;

public interface BindItemContract {
    interface View extends ItemContract.View {
    }

    interface Presenter extends ItemContract.Presenter<View, BindItemModel> {
        void onBindClick();
    }
}
