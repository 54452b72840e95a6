package com.m4399.download;

/**
 * 可设置在下载列表中是否可见的下载模型
 */
public interface IVisibleDownloadModel {

    /**
     * 可见性，1 为在下载列表中可见
     */
    int getVisible();
}
