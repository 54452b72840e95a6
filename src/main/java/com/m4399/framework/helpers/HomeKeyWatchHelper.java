/*
 * Turns the system close-dialogs broadcast into home-key callbacks. registerListener wraps a
 * listener in a new receiver, and register and unregister attach and detach that receiver on the
 * given context with a filter for ACTION_CLOSE_SYSTEM_DIALOGS. The receiver reads the broadcast's
 * "reason" extra to pick which callback to fire.
 */
package com.m4399.framework.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听用户home键行为帮助类
 *
 */
public class HomeKeyWatchHelper {
    public static final String TAG = "HomeKeyWatchHelper";

    private Context context;
    private IntentFilter intentFilter;
    private HomeWatchRecevier receiver;

    public HomeKeyWatchHelper(Context context) {
        this.context = context;
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * 注册监听用户HOME键行为
     *
     * @param listener 监听器
     */
    public void registerListener(OnHomePressedListener listener) {
        // register and unregister act on whichever receiver the latest call here created, so call
        // this before register; until it is called both do nothing.
        receiver = new HomeWatchRecevier();
        receiver.setListener(listener);
    }

    /**
     * 注册
     */
    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 反注册
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private static class HomeWatchRecevier extends BroadcastReceiver {
        private OnHomePressedListener listener;

        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        public void setListener(OnHomePressedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonKey);

                // A broadcast without a reason, or with any reason other than the two below, is
                // ignored; "homekey" maps to a short press and "recentapps" to a long press.
                if (reason != null && listener != null) {
                    if (homeKeyValue.equals(reason)) {
                        listener.onHomePressed();
                    } else if (recentAppsValue.equals(reason)) {
                        listener.onHomeLongPressed();
                    }
                }
            }
        }

    }

    /**
     * 用户点击HOME键回调监听接口
     */
    public interface OnHomePressedListener {

        /**
         * 短按后执行操作
         */
        void onHomePressed();

        /**
         * 长按后执行操作
         */
        void onHomeLongPressed();

    }
}
