/*
 * Write executor built from fixed ManagedThreadPool settings.
 */
package com.m4399.framework.database;

import com.m4399.framework.manager.threadpool.ManagedThreadPool;

public class WriteDbExecutor extends ManagedThreadPool {

    public WriteDbExecutor() {
        super(1, 1, 5, 1000);
    }
}
