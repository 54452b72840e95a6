/*
 * Activity holding FunnyFragment as its only fragment, with its tracking name set in the
 * constructor. Other screens open it through start, which hands the launch to the door chain
 * instead of starting the activity directly.
 */
package com.m4399.biule.module.message.funny;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 收到的好笑：好笑和斗图两个标签页。
 */
public class FunnyActivity extends SingleFragmentActivity {
    public FunnyActivity() {
        initName("screen.message.funny");
    }

    @Override
    public Fragment onCreateFragment() {
        return new FunnyFragment();
    }

    /**
     * Opens behind the login door, since the list belongs to the signed-in user.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(FunnyActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
