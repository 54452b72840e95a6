/*
 * Single-fragment screen that hosts TaskFragment.
 */
package com.m4399.biule.module.faction.hall.task;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class TaskActivity extends SingleFragmentActivity {

    public TaskActivity() {
        initName("screen.faction.hall.task");
    }

    @Override
    public Fragment onCreateFragment() {
        return new TaskFragment();
    }

    /**
     * Launches this activity through the Doorbell chain with SchemeRouter.LOGIN_DOOR attached;
     * nothing starts until ring() is called at the end.
     */
    public static void start(Starter starter) {
        Doorbell
                .with(starter)
                .start(TaskActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
