package com.m4399.download;

/**
 * 应用下载模型，带有统计标记
 */
public interface IAppDownloadModel extends IDownloadModel {

    /**
     * 下载统计标记，保存为任务的tag
     */
    String getStatFlag();

    /**
     * 运行所需的最低系统版本（SDK_INT）
     */
    int getRunVersionCode();
}
