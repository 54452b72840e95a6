package com.m4399.download;


import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Http 请求回调
 */
public class DownloadFileCallback {
	/**
	 * Held weakly so this callback does not keep the request alive; it can be cleared once nothing
	 * else refers to the request.
	 */
	private WeakReference<RequestHandle> requestRef;
	private File file;

	/**
	 * Target file handed to the request by DownloadHttpManager.downloadFile.
	 */
	public DownloadFileCallback(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	protected void setRequest(RequestHandle request) {
		requestRef = new WeakReference<RequestHandle>(request);
	}

	/**
	 * 请求开始
	 */
	public void onStart() {
	}

	/**
	 * 返回数据进度
	 *
	 * @param bytesRat   已加载数据
	 * @param totalBytes 需要总共加载的数据值
	 */
	public void onProgress(long bytesRat, long totalBytes) {
	}

	/**
	 * 请求失败回调
	 *
	 * @param statusCode   http状态码
	 * @param error        错误信息
	 * @param responseFile 下载的文件
	 */
	public void onFailure(int statusCode, Throwable error, File responseFile) {
	}

	/**
	 * 请求成功回调
	 *
	 * @param statusCode   http状态码
	 * @param responseFile 下载的文件
	 */
	public void onSuccess(int statusCode, File responseFile) {
	}
}
