/*
 * Hosts the faction-code acquisition screen as a single-fragment activity whose content is an
 * AcquireFragment. The static start launches it through Doorbell with SchemeRouter's login door
 * attached to the request.
 */
package com.m4399.biule.module.faction.code.acquire;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Activity for how to gain faction code
 */
public class AcquireActivity extends SingleFragmentActivity {
    {
        initName("screen.faction.code.acquire");
    }

    @Override
    public Fragment onCreateFragment() {
        return new AcquireFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
            .start(AcquireActivity.class)
            .door(SchemeRouter.LOGIN_DOOR)
            .ring();
    }
}
