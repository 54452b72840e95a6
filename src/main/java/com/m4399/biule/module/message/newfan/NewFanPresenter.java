/*
 * Reads the user id from the creation bundle and loads follower pages by sending a FanListRequest
 * per page. It hands each finished request to the list base class through handleResponse.
 */
package com.m4399.biule.module.message.newfan;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.user.home.fan.FanViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class NewFanPresenter extends RecyclerListPresenter<FanViewInterface> {

    private int userId;

    @Override
    public void onCreate(Bundle params, Bundle savedInstanceStance) {
        // Bundle.getInt returns 0 when the key is missing, so a fragment built without newInstance
        // would request user 0.
        userId = params.getInt("com.m4399.biule.extra.USER_ID");
    }

    @Override
    protected void loadPage(int page) {
        // Each page gets a fresh request, with the page number passed as its start value.
        ApiManager.request(new FanListRequest(userId, page)).subscribe(new ApiSubscriber<FanListRequest>() {
            @Override
            public void onFinish(FanListRequest request) {
                handleResponse(request);
            }
        });
    }

    @Override
    public void onPageSelected() {
        // 打点
        UmengAnalytics.onEvent("action_user_home_fan");
    }
}
