/*
 * Supplies a background Executor and a Handler bound to the main looper. DEFAULT creates each on
 * its first request and then reuses it: a cached thread pool that adds threads as needed, and a
 * Handler on Looper.getMainLooper().
 */
package com.m4399.framework.rxbus.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public interface ThreadHandler {

    Executor getExecutor();

    Handler getHandler();

    static final ThreadHandler DEFAULT = new ThreadHandler() {

        private Executor executor;
        private Handler handler;

        @Override
        public Executor getExecutor() {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            return executor;
        }

        @Override
        public Handler getHandler() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    };
}
