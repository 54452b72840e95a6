/*
 * Per-state UI callbacks for a download task. notifyDownloadState calls exactly one of them per
 * query, and the task passed may be null when the package is installed or no task exists.
 */
package com.m4399.download;

public interface IDownloadUIChangedListener {

    public void onSuccess(DownloadTask task);

    public void onRunning(DownloadTask task);

    public void onFailure(DownloadTask task);

    public void onCancel(DownloadTask task);

    public void onUnInstalled(DownloadTask task);

    public void onInstalled(DownloadTask task);

    public void onConfirmNetwork(DownloadTask task);

    public void onSpaceError(DownloadTask task);

    public void onFileMd5Error(DownloadTask task);

    public void onUpdateProgress(DownloadTask task);

    public void onUnpackPPKReady(DownloadTask task);

    public void onUnpackPPKing(DownloadTask task);

    public void onUnpackPPKFail(DownloadTask task);

    public void onInstalling(DownloadTask task);

    public void onPatching(DownloadTask task);

    public void onInstalledAndNoFile(DownloadTask task);
}
