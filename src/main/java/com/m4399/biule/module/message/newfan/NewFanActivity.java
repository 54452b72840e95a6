/*
 * Hosts NewFanFragment as its single fragment and provides a static launcher that passes the
 * logged-in user's id as an extra.
 */
package com.m4399.biule.module.message.newfan;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class NewFanActivity extends SingleFragmentActivity {

    public NewFanActivity() {
        initName("screen.message.fan");
    }

    @Override
    public Fragment onCreateFragment() {
        return NewFanFragment.newInstance();
    }

    /**
     * 启动{@link NewFanActivity}
     */
    public static void start(Starter starter) {
        // The id is read at launch time and sent under the same extra key that NewFanFragment and
        // NewFanPresenter use; the launch goes through SchemeRouter.LOGIN_DOOR.
        int userId = UserManager.getInstance().getUserId();

        Doorbell.with(starter)
                .start(NewFanActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
