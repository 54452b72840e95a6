/*
 * Pairs a DownloadTask with the DownloadChangedKind of its change. The protected constructor keeps
 * creation inside the package, and no setters are provided.
 */
package com.m4399.download;

/**
 * 下载任务状态变更事件
 */
public class DownloadChangedEvent{
	private DownloadChangedKind kind;
	/**变更的下载任务实例*/
	private DownloadTask task;
	
	protected DownloadChangedEvent(DownloadTask task, DownloadChangedKind kind){
		this.task = task;
		this.kind = kind;
	}

	/**
	 * 获取下载任务状态变更的方式
	 */
	public DownloadChangedKind getKind() {
		return kind;
	}

	/**
	 * 获取任务对象实例
	 */
	public DownloadTask getTask() {
		return task;
	}
}
