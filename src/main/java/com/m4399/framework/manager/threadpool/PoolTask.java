/*
 * Runnable base whose submit and cancel go through the ThreadPoolManager singleton, which chooses
 * the pool by getGroupName. Unnamed tasks use their toString text as name.
 */
package com.m4399.framework.manager.threadpool;

/**
 * 线程池任务类
 */
public abstract class PoolTask implements Runnable {
	protected String name = null;
	
	public PoolTask() {
		name = this.toString();
	}
	
	public PoolTask(String name) {
		this.name = name;
	}
	
	public void submit() {
		ThreadPoolManager.getInstance().submit(this);
	}
	
	public void cancel() {
		ThreadPoolManager.getInstance().cancel(this);
	}
	
	public String getKey() {
		// Joins group and name with an underscore, for example "download_task1".
		return getGroupName() + "_" + name;
	}

	/**
	 * 获取该任务所属线程池组
	 * @return
	 */
	abstract protected String getGroupName();
	
	/**
	 * 获取用于执行该任务的线程池
	 * @return
	 */
	abstract protected ManagedThreadPool createPool();
}
