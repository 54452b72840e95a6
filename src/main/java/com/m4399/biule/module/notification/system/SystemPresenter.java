/*
 * Loads more system notices for the list. It calls SystemListApi asynchronously and hands the
 * finished request to presentContent.
 */
package com.m4399.biule.module.notification.system;

import com.m4399.biule.module.base.content.RefreshMorePresenter;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;

/**
 * 系统消息.
 */
public class SystemPresenter extends RefreshMorePresenter<SystemViewInterface, SystemModel> {
    @Override
    protected void onMore(int currentCount) {
        // The number of items already shown is passed as the constructor's page argument.
        ApiClient.call(new SystemListApi(currentCount)).subscribe(new ApiSubscriber<SystemListApi>() {
            @Override
            public void onEnd(SystemListApi api) {
                presentContent(api);
            }
        });
    }
}
