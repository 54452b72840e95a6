/*
 * Reacts to connectivity broadcasts by asking NetworkMonitor to refresh its network state, and
 * ignores any other action delivered to this receiver.
 */
package com.m4399.biule.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 网络变化广播的接收者：网络状态改变时更新网络状态，并以粘性事件通知订阅者。
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkMonitor.updateNetworkState(true);
        }
    }
}
