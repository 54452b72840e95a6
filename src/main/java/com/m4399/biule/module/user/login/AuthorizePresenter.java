/*
 * Sends an AuthorizeRequest built from the view model's fields plus this device's id. On a
 * successful first response it logs the user in with the returned UserInfo and then calls
 * succeed(). A server failure fails the task with the response message, while a network error only
 * ends the task and shows no message.
 */
package com.m4399.biule.module.user.login;

import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

public class AuthorizePresenter extends TaskPresenter<AuthorizeViewInterface, AuthorizeViewModel, Void> {
    @Override
    public void load(AuthorizeViewModel model) {
        String nickname = model.getNickname();
        String iconUrl = model.getIconUrl();
        int platform = model.getPlatform();
        String openId = model.getOpenId();
        String token = model.getToken();

        AuthorizeRequest request = new AuthorizeRequest(nickname, platform, openId, iconUrl, token);
        request.setDeviceId(UserManager.getInstance().getDeviceId());

        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccessFirst(BaseApi api) {
                onSuccess((AuthorizeRequest) api);
            }

            @Override
            public void onFailureFirst(BaseApi api) {
                onError((AuthorizeRequest) api);
            }

            public void onSuccess(AuthorizeRequest response) {
                UserInfo userInfo = response.getUserInfo();
                // The model's integer platform is recorded as the login way.
                UserManager.getInstance().loginWithWay(userInfo, platform);
                succeed();
            }

            public void onError(AuthorizeRequest response) {
                failWith(response.getMessage());
            }

            @Override
            public void onNetworkError(String message) {
                endTask();
            }
        });
    }
}
