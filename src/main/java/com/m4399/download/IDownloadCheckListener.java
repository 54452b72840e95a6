/*
 * Two no-argument callbacks for an entry's download starting or being cancelled.
 */
package com.m4399.download;

/**
 * 下载条目开始或取消下载的回调
 */
public interface IDownloadCheckListener {

    void onStartDownload();

    void onCancelDownload();
}
