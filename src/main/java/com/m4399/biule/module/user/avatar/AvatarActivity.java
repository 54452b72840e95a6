/*
 * Hosts AvatarFragment as the single fragment of its screen, and offers a static start entry that
 * launches this activity through Doorbell with SchemeRouter.LOGIN_DOOR set as its door.
 */
package com.m4399.biule.module.user.avatar;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class AvatarActivity extends SingleFragmentActivity {

    {
        initName("screen.user.avatar");
    }

    @Override
    public Fragment onCreateFragment() {
        return new AvatarFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(AvatarActivity.class).door(SchemeRouter.LOGIN_DOOR).ring();
    }
}
