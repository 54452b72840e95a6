/*
 * Item data a download reads: package and app names, file and icon URLs, size and MD5.
 */
package com.m4399.download;

/**
 * 可下载的数据模型
 */
public interface IDownloadModel {

    /**
     * 下载文件的md5，用于校验
     */
    String getDownloadMd5();

    String getPackageName();

    String getAppName();

    String getDownloadUrl();

    String getIconUrl();

    /**
     * 下载文件的大小，单位为byte
     */
    long getDownloadSize();
}
