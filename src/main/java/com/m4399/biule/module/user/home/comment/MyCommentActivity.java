/*
 * Hosts MyCommentFragment as a single-fragment screen. start() opens it through Doorbell with the
 * user id and with EXTRA_HIDE_TOOLBAR always set to true, passing SchemeRouter.LOGIN_DOOR as the
 * door.
 */
package com.m4399.biule.module.user.home.comment;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class MyCommentActivity extends SingleFragmentActivity {

    /**
     * Extra key shared by MyCommentFragment, which reads it, and CommentFragment.newInstance,
     * which stores it in the sent tab's arguments.
     */
    public static final String EXTRA_HIDE_TOOLBAR = "com.m4399.biule.extra.hide.toolbar";

    public MyCommentActivity() {
        initName("screen.user.home.mycomment");
    }

    @Override
    public Fragment onCreateFragment() {
        return new MyCommentFragment();
    }

    public static void start(Starter starter, int userId) {
        Doorbell.with(starter)
                .start(MyCommentActivity.class)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .extra(EXTRA_HIDE_TOOLBAR, true)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
