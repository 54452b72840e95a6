/*
 * Web screen hosting ActivityFragment. One start overload adds the login door without any URL. The
 * other puts the given URL or path under EXTRA_ACTIVITY_INDEX, the key ActivityFragment.getUrl
 * looks up.
 */
package com.m4399.biule.module.app.activity;

import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.web.WebActivity;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class ActivityActivity extends WebActivity {
    public ActivityActivity() {
        initName("screen.activity");
    }

    @Override
    public Fragment onCreateFragment() {
        return new ActivityFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(ActivityActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    /**
     * The url may be relative; ActivityFragment turns a relative value into an API URL.
     */
    public static void start(String url, Starter starter) {
        Doorbell.with(starter)
                .start(ActivityActivity.class)
                .extra(ActivityInfo.EXTRA_ACTIVITY_INDEX, url)
                .ring();
    }
}
