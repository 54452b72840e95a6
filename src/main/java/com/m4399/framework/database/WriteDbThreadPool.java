/*
 * Base for write tasks: the provider's write methods override run and execute it directly on the
 * provider's shared WriteDbExecutor.
 */
package com.m4399.framework.database;

import com.m4399.framework.manager.threadpool.ManagedThreadPool;
import com.m4399.framework.manager.threadpool.PoolTask;

public class WriteDbThreadPool extends PoolTask {

    @Override
    protected String getGroupName() {
        return "WriteDbThreadPool";
    }

    @Override
    public void run() {

    }

    @Override
    protected ManagedThreadPool createPool() {
        return new WriteDbExecutor();
    }
}
