/*
 * Hosts MyFightFragment as the single fragment of a screen listing the fights of a given user.
 */
package com.m4399.biule.module.fight.myfight;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class MyFightActivity extends SingleFragmentActivity {

    public MyFightActivity() {
        initName("screen.fight.my");
    }

    @Override
    public Fragment onCreateFragment() {
        return new MyFightFragment();
    }

    /**
     * 打开“我发布的”页面
     */
    public static void start(int userId, Starter starter) {
        // The user id goes in as an extra under the key MyFightPresenter reads, and the start goes
        // through the login door.
        Doorbell.with(starter).start(MyFightActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
