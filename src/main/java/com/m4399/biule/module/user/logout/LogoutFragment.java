/*
 * Drives a LogoutTask; the SimpleTaskFragment base shows the string from getWhatResource while the
 * task runs, and onTaskSuccess reports the result.
 */
package com.m4399.biule.module.user.logout;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentEvent;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class LogoutFragment extends SimpleTaskFragment<VoidTaskViewInterface, LogoutTask, Void, Void> implements VoidTaskViewInterface {
    @Override
    protected int getWhatResource() {
        return R.string.logouting;
    }

    @Override
    public void onTaskSuccess(Void nothing) {
        showShortToast(R.string.logout_success);
        // Posted after the toast, so listeners on the secondary bus learn that logout succeeded.
        Buses.postToSecondaryBus(new ContentEvent());
    }
}
