/*
 * Shared string keys for the download module: event tags posted on download and package changes,
 * and keys for manifest or config values.
 */
package com.m4399.download.constants;

/**
 * 下载服务相关常量
 */
public class DownloadConstants {
	/**
	 * Marks patch downloads in file paths; PatchInstaller.applyPatch strips every occurrence to
	 * name the merged package.
	 */
	public static final String PATCH_SUFFIX = "-patch";
	/**
	 * 下载状态改变时发送事件的Tag
	 */
	public static final String TAG_DOWNLOAD_CHANGED = "tag.download.changed";
	/**
	 * 下载完成时发送事件的Tag
	 */
	public static final String TAG_DOWNLOAD_COMPLETED = "tag.download.completed";
	/**
	 * 下载任务开始下载时发送事件的Tag
	 */
	public static final String TAG_DOWNLOAD_BEGIN = "tag.download.begin";
	/**
	 * 安装包变更时发送事件的Tag
	 */
	public static final String TAG_APK_CHANGED = "tag.apk.changed";
	/**
	 * 是否允许下载进程
	 */
	public static final String ALLOW_PROCESS_KEY = "ALLOW_DOWNLOAD_PROCESS";

	/**
	 * 下载数据库配置Key
	 */
	public static final String DOWNLOAD_DATABASE_KEY = "DOWNLOAD_DATABASE";
	
}
