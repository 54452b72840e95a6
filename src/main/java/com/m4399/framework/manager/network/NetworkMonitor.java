/*
 * Tracks the active network as one shared NetworkType and reports changes through an Rx
 * PublishSubject. getCurrent builds that object lazily from ConnectivityManager and never
 * refreshes it by itself. notifyChanged updates the object in place and emits it, so the state
 * changes only when notifyChanged is called. isInternetReachable checks real access by opening a
 * TCP connection to a primary host, then to a backup host.
 */
package com.m4399.framework.manager.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;

import com.m4399.framework.BaseApplication;

import java.net.Socket;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * 网络监听器
 */
public class NetworkMonitor {

    // 最大等待时间
    private static int timeoutMs = 1000;
    // 百度网址
    private static HostAddress baiduAddress = new HostAddress("www.baidu.com", 80);
    // 备用网址
    private static HostAddress cnAddress = new HostAddress("www.portal-mobile.example", 80);

    /**
     * PublishSubject delivers only to current subscribers, so a new subscriber gets no earlier
     * value and should read getCurrent for the present state.
     */
    private static PublishSubject<NetworkType> networkChanges = PublishSubject.create();
    private static NetworkType current;

    /**
     * Setup StrictMode policy for currently thread.
     */
    private static void relaxStrictMode() {
        // Relaxed only on the main thread, where StrictMode would reject the blocking socket
        // connect. The permitAll policy stays in force on that thread afterwards.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    /**
     * 检查当前是否为可用的wifi连接
     *
     * @return True if the current network is a connected or connecting Wi-Fi network.
     */
    public static boolean isNetworkAvailable() {
        // True only for Wi-Fi that is connected or connecting; connected mobile data gives false.
        return getCurrent().isWifi();
    }

    /**
     * 检查是否有网络连接
     */
    public static boolean hasNetworkConnection() {
        return getCurrent().isConnected();
    }

    /**
     * 获取连接的网络
     */
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null ?
                connectivityManager.getActiveNetworkInfo() : null;
    }

    /**
     * 监听网络变化
     */
    public static Observable<NetworkType> observeChanges() {
        return networkChanges.asObservable();
    }

    public static void notifyChanged() {
        // The first call builds current from fresh info, so no separate update is needed.
        if (current == null) {
            getCurrent();
        } else {
            NetworkInfo networkInfo = getActiveNetworkInfo();
            // The shared instance changes in place, so anyone holding an earlier getCurrent result
            // sees the new info. updateInfo also resets the cached reachability state.
            current.updateInfo(networkInfo);
        }
        // The same object is emitted every time, not a snapshot.
        networkChanges.onNext(current);
        Timber.d("onNetworkChanged: current net type=" + current.getTypeName());
    }

    public static NetworkType getCurrent() {
        if (current == null) {
            NetworkInfo networkInfo = getActiveNetworkInfo();
            current = new NetworkType(networkInfo);
        }
        return current;
    }

    /**
     * synchronized makes concurrent callers probe one at a time. Each connect waits up to
     * timeoutMs (1000 ms), so a call can block about 2 s when both hosts time out.
     */
    public static synchronized boolean isInternetReachable() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            relaxStrictMode();
        }
        // try to use baidu
        boolean reachable = probeAddress(baiduAddress);
        if (!reachable) {
            // try the backup address
            reachable = probeAddress(cnAddress);
        }
        return reachable;
    }

    private static boolean probeAddress(HostAddress address) {
        if (address == null) {
            return false;
        }
        Socket sock = null;
        try {
            sock = new Socket();
            // Reachable means only that the TCP connect finished within timeoutMs; no data is
            // exchanged.
            sock.connect(address.getSocketAddress(), timeoutMs);
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            // A close error is only logged and does not change the result already returned.
            try {
                if (sock != null) {
                    sock.close();
                }
            } catch (Exception ex) {
                Timber.d("Error while closing socket.", ex);
            }
        }
    }
}
