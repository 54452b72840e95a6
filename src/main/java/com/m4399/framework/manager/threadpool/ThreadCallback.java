package com.m4399.framework.manager.threadpool;

/**
 * 后台任务完成的回调，在执行任务的线程上调用
 *
 * @param <T> 任务结果的类型
 */
public interface ThreadCallback<T> {

    void onCompleted(T result);
}
