/*
 * Adds one integer, the download source, to the base download model.
 */
package com.m4399.download;

/**
 * 带下载来源的下载模型，来源决定文件存放的目录
 */
public interface ISourceDownloadModel extends IDownloadModel {

    int getDownloadSource();
}
