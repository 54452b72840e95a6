/*
 * Singleton holding one ManagedThreadPool per group name, built lazily from the first submitted
 * task's createPool. The map is guarded by its own lock, while execution runs outside it.
 */
package com.m4399.framework.manager.threadpool;

import java.util.Collection;
import java.util.HashMap;

/**
 * 线程池管理器
 */
public class ThreadPoolManager {
	private static ThreadPoolManager instance;

	private final HashMap<String, ManagedThreadPool> pools;
	
	public ThreadPoolManager() {
		pools = new HashMap<String, ManagedThreadPool>();
	}
	
	public static ThreadPoolManager getInstance() {
		synchronized (ThreadPoolManager.class) {
			if(instance == null) {
				instance = new ThreadPoolManager();
			}
			return instance;
		}
	}
	
	public void submit(PoolTask task) {
		if(task == null) {
			return;
		}

		ManagedThreadPool pool;
		synchronized (pools) {
			pool = pools.get(task.getGroupName());
			if(pool == null) {
				pool = task.createPool();
				pools.put(task.getGroupName(), pool);
			}
		}
		pool.execute(task);
	}
	
	public boolean cancel(PoolTask task) {
		ManagedThreadPool pool;
		synchronized (pools) {
			pool = pools.get(task.getGroupName());
		}
		// ThreadPoolExecutor.remove only drops a task still waiting in the queue, so running or
		// finished tasks give false.
		return pool!=null?pool.remove(task):false;
	}
	
	public void shutdownAll() {
		if(pools != null) {
			synchronized (pools) {
				Collection<ManagedThreadPool> collect = pools.values();
				for(ManagedThreadPool pool : collect) {
					if(pool != null)
						pool.shutdownNow();
				}
				// With the map cleared, the next submit for a group builds a fresh pool.
				pools.clear();
			}
		}
	}
}
