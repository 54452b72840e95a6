package com.m4399.download;

/**
 * 由下载来源得到存放下载文件的目录名
 */
public class StorageDirResolver {

    /**
     * 默认来源的目录
     */
    public static final String DEFAULT_DIR = "download";

    /**
     * 来源 0 使用默认目录，其他来源使用 download_来源 目录，如来源 2 得到 download_2
     */
    public static String resolveDirName(int downloadSource) {
        return downloadSource == 0 ? DEFAULT_DIR : DEFAULT_DIR + "_" + downloadSource;
    }
}
