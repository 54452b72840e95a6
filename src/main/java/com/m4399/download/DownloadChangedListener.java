/*
 * Callback that receives the kind of change and the download task it happened to.
 */
package com.m4399.download;

public interface DownloadChangedListener {

    public void onDownloadChanged(DownloadChangedKind downloadChangedKind, DownloadTask task);
}
