package com.m4399.download;

/**
 * 可能是增量包的下载模型
 */
public interface IDownloadPatchModel extends IDownloadModel {

    /**
     * 下载的是否为增量包
     */
    boolean isPatch();
}
