package com.m4399.biule.module.user.gamebox.bind;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

public class BindItemPresenter extends ItemPresenter<BindItemContract.View, BindItemModel>
        implements BindItemContract.Presenter {
    @Override
    public void onBindClick() {
        UmengAnalytics.onEvent("action_user_gamebox_friends_bind");

        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            getRouter().authLoginGamebox();
        }
    }
}
