package com.m4399.download;

/**
 * 应用升级的下载模型；这类任务创建后先处于暂停状态
 */
public interface IUpgradeDownloadModel extends IDownloadModel {
}
