package com.m4399.biule.module.notification;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;

/**
 * 通知：收到的好笑和系统通知两个标签页。RouterManager opens it for RouterConfig.Route.NOTIFICATION.
 */
public class NotificationActivity extends SingleFragmentActivity {
    public NotificationActivity() {
        initName("screen.notification");
    }

    @Override
    public Fragment onCreateFragment() {
        return new NotificationFragment();
    }
}
