package com.m4399.download;

/**
 * 下载任务变化的种类
 */
public enum DownloadChangedKind {
    /**
     * 新增任务
     */
    Add,
    /**
     * 删除任务
     */
    Remove,
    /**
     * 状态改变
     */
    Status,
    /**
     * 下载进度改变
     */
    Progess
}
