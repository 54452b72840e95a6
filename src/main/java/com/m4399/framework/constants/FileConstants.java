/*
 * Groups fixed file settings: the gif extension, the model file name, a cache size limit, an HTTP
 * failure retry count and the udid file path.
 */
package com.m4399.framework.constants;

/**
 * 一些常用文件配置常量
 *
 */
public class FileConstants {

    /**
     * gif文件的后缀名
     */
    public final static String GIF_EXTENSION = "gif";

    /**
     * 存储model的的文件名
     */
    public final static String MODEL_FILE_NAME = "model.json";

    /**
     * 缓存文件能存在的大小
     */
    public static final int MAX_CACHE_SIZE = 10000;

    /**
     * http failure的重试次数
     */
    public final static int RETRY_COUNT = 3;

    /**
     * Joins to "/.udid", a path starting at a root slash that other code must prefix with a
     * directory.
     */
    public final static String UDID_FILE_PATH = "/" + ".udid";
}
