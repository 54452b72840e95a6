/*
 * Base for read tasks: queryAsync overrides run, and the group name and createPool tie the task to
 * a ReadDbExecutor.
 */
package com.m4399.framework.database;

import com.m4399.framework.manager.threadpool.ManagedThreadPool;
import com.m4399.framework.manager.threadpool.PoolTask;

public class ReadDbThreadPool extends PoolTask {

    @Override
    protected String getGroupName() {
        return "ReadDbThreadPool";
    }

    @Override
    public void run() {

    }

    @Override
    protected ManagedThreadPool createPool() {
        return new ReadDbExecutor();
    }
}
