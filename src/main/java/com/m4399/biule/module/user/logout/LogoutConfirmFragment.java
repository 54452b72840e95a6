/*
 * Confirmation dialog for logging out. On confirm it records an analytics event and posts a
 * DialogEvent to the main bus naming LogoutFragment and a task tag, leaving the logout itself to
 * whatever handles that event.
 */
package com.m4399.biule.module.user.logout;

import com.m4399.biule.R;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.base.confirm.ConfirmFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * Confirm logout.
 */
public class LogoutConfirmFragment extends ConfirmFragment {

    @Override
    public String getName() {
        return "page.user.logout.confirm";
    }

    @Override
    protected int getWhatResouce() {
        return R.string.confirm_logout;
    }

    @Override
    protected void onConfirm() {
        UmengAnalytics.onEvent("action_user_logout_confirm");

        DialogEvent event = new DialogEvent(LogoutFragment.class, "fragment_task_logout");
        BusManager.getMainBus().post(event);
    }
}
