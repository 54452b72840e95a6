/*
 * Runs logout as an asynchronous task: load posts a new LogoutApi on the request bus, and the same
 * object comes back to onEventMainThread once it finishes.
 */
package com.m4399.biule.module.user.logout;

import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.module.user.UserModel;

/**
 * The presenter of logout.
 */
public class LogoutPresenter extends TaskPresenter<VoidTaskViewInterface,
        Void, Void> {
    @Override
    public void load(Void aVoid) {
        LogoutApi api = new LogoutApi();

        BusManager.getRequestBus().post(api);
    }

    @SuppressWarnings(value = "unused")
    public void onEventMainThread(LogoutApi api) {
        // A failed request ends the task as unsuccessful; only a successful call whose result is
        // ok replaces the account's current user with the one parsed from the reply.
        if (!api.isSuccessOrToast()) {
            finishWith(false, null);
        } else {
            boolean logoutOk = api.isOk();
            if (logoutOk) {
                UserModel user = api.getUser();
                AccountManager.getInstance().setUser(user);
            }
            finishWith(logoutOk, null);
        }
    }
}
