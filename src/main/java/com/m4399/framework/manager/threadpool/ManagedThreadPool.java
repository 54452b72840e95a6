/*
 * ThreadPoolExecutor with a bounded deque of queueSize and caller-runs rejection. Once the queue
 * is full and maxThreads are busy, execute runs the task on the submitting thread. The timeout is
 * in milliseconds.
 */
package com.m4399.framework.manager.threadpool;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池，用于线程管理.
 */
@SuppressLint("NewApi")
public abstract class ManagedThreadPool extends ThreadPoolExecutor {

    /**
     *
     * @param size 核心线程数量
     */
    public ManagedThreadPool(int size, int maxThreads, long timeout, int queueSize) {
        super(size, maxThreads, timeout, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(queueSize),
                new CallerRunsPolicy());
        // From API 11 on, idle core threads also exit after the timeout, so an unused pool can
        // shrink to zero threads.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            allowCoreThreadTimeOut(true);
        }
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
    }

    @Override
    public void execute(Runnable command) {
        super.execute(command);
    }
}
