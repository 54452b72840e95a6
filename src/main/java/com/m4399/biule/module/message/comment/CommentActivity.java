/*
 * Single-fragment screen hosting CommentFragment. start launches it through Doorbell with the
 * router's login door attached.
 */
package com.m4399.biule.module.message.comment;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class CommentActivity extends SingleFragmentActivity {
    public CommentActivity() {
        initName("screen.message.comment");
    }

    public static void start(Starter starter) {
        // The chain names the target class, sets the login door, then calls ring.
        Doorbell.with(starter)
                .start(CommentActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    @Override
    public Fragment onCreateFragment() {
        return new CommentFragment();
    }
}
