/*
 * Loads more funny notifications when the list asks for them. It calls FunnyListApi asynchronously
 * and passes the finished request to presentContent.
 */
package com.m4399.biule.module.notification.funny;

import com.m4399.biule.module.base.content.RefreshMorePresenter;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;

public class FunnyPresenter extends RefreshMorePresenter<FunnyViewInterface, FunnyModel> {
    @Override
    public void onMore(int currentCount) {
        // The current item count is passed as the constructor's page argument.
        ApiClient.call(new FunnyListApi(currentCount)).subscribe(new ApiSubscriber<FunnyListApi>() {
            @Override
            public void onEnd(FunnyListApi api) {
                presentContent((api));
            }
        });
    }
}
