package com.m4399.download;

/**
 * 下载文件大小计算器，按优先级统计下载任务的大小
 */

public class DownloadSizeCounter {
	/** 优先级为0的任务大小 */
	private long typeZeroBytes;
	/** 优先级为1的任务大小 */
	private long typeOneBytes;
	/** 优先级为2的任务大小 */
	private long typeTwoBytes;

	protected DownloadSizeCounter() {
	}
	
	/**
	 * 整理统计下载任务的大小
	 */
	protected void accumulate(DownloadTask task) {
		// Null or inactive tasks are skipped, and storage types other than 0, 1 and 2 are dropped, so
		// the three totals can add up to less than all active tasks.
		if (task != null && task.isActive()) {
			switch (task.getStorageType()) {
			case 0:
				typeZeroBytes += task.getTotalSize();
				break;
			case 1:
				typeOneBytes += task.getTotalSize();
				break;
			case 2:
				typeTwoBytes += task.getTotalSize();
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 优先级为0的任务统计
	 */
	public long getTypeZeroBytes() {
		return typeZeroBytes;
	}
	
	/**
	 * 优先级为1的任务统计
	 */
	public long getTypeOneBytes() {
		return typeOneBytes;
	}
	
	/**
	 * 优先级为2的任务统计
	 */
	public long getTypeTwoBytes() {
		return typeTwoBytes;
	}

}
