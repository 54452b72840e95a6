package com.m4399.download;

import com.m4399.framework.manager.threadpool.ManagedThreadPool;

/**
 * 下载请求的执行池：同时最多下载 {@link #MAX_DOWNLOADS} 个任务，其余排队等待
 */
public class DownloadThreadPool extends ManagedThreadPool {

    public static final int MAX_DOWNLOADS = 3;

    /**
     * Idle download threads end after one minute.
     */
    private static final long KEEP_ALIVE_MS = 60 * 1000;

    private static final int QUEUE_SIZE = 128;

    public DownloadThreadPool() {
        super(MAX_DOWNLOADS, MAX_DOWNLOADS, KEEP_ALIVE_MS, QUEUE_SIZE);
    }
}
