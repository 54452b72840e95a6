/*
 * Read executor built from fixed ManagedThreadPool settings.
 */
package com.m4399.framework.database;

import com.m4399.framework.manager.threadpool.ManagedThreadPool;

public class ReadDbExecutor extends ManagedThreadPool {

    public ReadDbExecutor() {
        super(3, 50, 5, 1000);
    }

}
