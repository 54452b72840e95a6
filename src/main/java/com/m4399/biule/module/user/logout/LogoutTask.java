/*
 * Sends an authenticated LogoutRequest for the current device id and turns the response into a
 * task outcome for the view. An invalid response ends the task as failed. A valid one ends it with
 * the server's success flag, and on success the user parsed from the response is first handed to
 * UserManager.registerNew.
 */
package com.m4399.biule.module.user.logout;

import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class LogoutTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    @Override
    public void load(Void unused) {
        final String deviceId = UserManager.getInstance().getDeviceId();

        ApiManager.requestWithAuth(new LogoutRequest(deviceId), true).subscribe(new ApiSubscriber<LogoutRequest>(true) {
            @Override
            public void onResult(LogoutRequest logoutRequest) {
                // An invalid response counts as failure without isSuccess being consulted.
                if (!logoutRequest.isValid()) {
                    finishWith(false, null);
                    return;
                }

                boolean success = logoutRequest.isSuccess();
                if (success) {
                    UserInfo userInfo = logoutRequest.getUser();
                    // Done before finishWith, so registration has already happened when the task
                    // reports success.
                    UserManager.getInstance().registerNew(userInfo);
                }

                finishWith(success, null);
            }
        });
    }
}
